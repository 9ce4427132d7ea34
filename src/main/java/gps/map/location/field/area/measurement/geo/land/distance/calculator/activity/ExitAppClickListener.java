/*
 * Confirm button of the home exit dialog. It closes the dialog, finishes this activity and those
 * below it in the task through finishAffinity, and then ends the process with System.exit(0).
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

public final class ExitAppClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public ExitAppClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.activity);
        dialog.dismiss();
        activity.finishAffinity();
        // Runs after finishAffinity, so the activities are already finishing when the process
        // ends.
        System.exit(0);
    }
}
