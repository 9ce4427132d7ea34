package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityTutorialHomeBinding;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

/**
 * The tutorial shown before the home screen is first opened; the terms dialog comes up over it
 * until the terms are accepted.
 */
public class TutorialHomeActivity extends AppCompatActivity {

    Context context;
    ActivityTutorialHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = (ActivityTutorialHomeBinding) androidx.databinding.e_2.d(R.layout.activity_tutorial_home, this);
        binding.btnStart.setOnClickListener(view -> finishTutorial());
        if (!AppPrefs.isTermsDialogShown(context)) {
            AlertDialog dialog = showTermsDialog(context);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TutorialSkipListener(this, dialog));
        }
    }

    /** The terms dialog, shown; only its Accept button's listener closes it. */
    static AlertDialog showTermsDialog(Context context) {
        AlertDialog dialog = new androidx.appcompat.app.h_2.a_2(context).p(context.getString(R.string.terms_title))
                .h(context.getString(R.string.terms_message)).m(context.getString(R.string.accept), null).d().a();
        dialog.show();
        return dialog;
    }

    void finishTutorial() {
        AppPrefs.setTutorialShown(context);
        startActivity(new Intent(context, HomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        AlertDialog dialog = new androidx.appcompat.app.h_2.a_2(context).h(getString(R.string.exit_message))
                .m(getString(R.string.exit), null).j(getString(R.string.cancel), new DismissDialogClickListener2()).a();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ExitAppListener(this, dialog));
    }
}
