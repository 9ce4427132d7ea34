/*
 * Shows the tutorial screen; its start button records the tutorial as seen, opens HomeActivity and
 * finishes this screen. When AppPrefs reports the terms dialog has not been shown, onCreate shows
 * it and hands its Accept button to TutorialSkipListener. Back opens a confirm dialog whose Exit
 * button goes to ExitAppListener.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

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
        // Set before anything else so the prefs calls and dialog builders below can use it; it is
        // the same object as this.
        context = this;
        binding = (ActivityTutorialHomeBinding) DataBindingUtil.setContentView(R.layout.activity_tutorial_home, this);
        binding.btnStart.setOnClickListener(view -> finishTutorial());
        if (!AppPrefs.isTermsDialogShown(context)) {
            AlertDialog dialog = showTermsDialog(context);
            // The button exists only once the dialog is shown, which showTermsDialog does before
            // returning. Setting the button's own listener replaces the dialog's default
            // dismiss-on-click, so the dialog stays up until TutorialSkipListener closes it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TutorialSkipListener(this, dialog));
        }
    }

    /** The terms dialog, shown; only its Accept button's listener closes it. */
    static AlertDialog showTermsDialog(Context context) {
        // The positive button gets a null listener so the caller can attach its own;
        // setCancelable(false) keeps back presses and outside taps from closing it.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.terms_title))
                .setMessage(context.getString(R.string.terms_message)).setPositiveButton(context.getString(R.string.accept), null).setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    void finishTutorial() {
        // Records the tutorial as seen before HomeActivity starts; finish removes this screen from
        // the back stack, so back from home does not return here.
        AppPrefs.setTutorialShown(context);
        startActivity(new Intent(context, HomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(getString(R.string.exit_message))
                .setPositiveButton(getString(R.string.exit), null).setNegativeButton(getString(R.string.cancel), new DialogButtonDismissListener()).create();
        dialog.show();
        // Attached after show for the same reason as the terms button; Cancel keeps the builder
        // listener, so only Exit is handled outside the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ExitAppListener(this, dialog));
    }
}
