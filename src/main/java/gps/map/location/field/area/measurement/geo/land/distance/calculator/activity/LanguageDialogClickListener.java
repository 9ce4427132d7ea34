/*
 * Opens a language picker from settings. It hides the keyboard, runs the shared setting-click
 * step, then builds a dialog from the measure-type layout with a new title. The list is filled
 * from the language string array through UnitSelectionAdapter in "language" mode. Row taps go to
 * LanguageItemClickListener with the dialog; the close icon and cancel button each get their own
 * dismiss listener.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.UnitSelectionAdapter;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.Arrays;

final class LanguageDialogClickListener implements View.OnClickListener {
    final SettingActivity activity;

    LanguageDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.activity);
        activity.onSettingClick();
        Dialog dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        // With no window the picker is neither built nor shown, so the click changes nothing
        // visible beyond the setting-click step.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The no-title feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_mesure_type);

            ((TextView) dialog.findViewById(R.id.tvTitle)).setText(activity.getString(R.string.choose_language));

            ListView listView = (ListView) dialog.findViewById(R.id.listview_dialog_mesuretyp);
            // Copied into a new ArrayList because Arrays.asList returns a fixed-size list.
            ArrayList languages = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.array_languages)));
            listView.setAdapter(new UnitSelectionAdapter(activity, languages, "language"));

            dialog.show();

            // The bottom button row is hidden for this picker, yet the cancel button still gets a
            // listener.
            Button cancel = (Button) dialog.findViewById(R.id.btnGroupCancel);
            ((LinearLayout) dialog.findViewById(R.id.llbottom_buton)).setVisibility(View.GONE);
            cancel.setOnClickListener(new DialogCancelClickListener(dialog));
            ((ImageView) dialog.findViewById(R.id.ivCloseMeasureType)).setOnClickListener(new DialogCloseListener(dialog));
            listView.setOnItemClickListener(new LanguageItemClickListener(activity, dialog));
        }
    }
}
