/*
 * Exit button of a dialog shown by TutorialHomeActivity. It hides the keyboard, closes the dialog,
 * and then ends the app.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class ExitAppListener implements View.OnClickListener {

    final TutorialHomeActivity activity;
    final Dialog dialog;

    ExitAppListener(TutorialHomeActivity tutorialHomeActivity, Dialog dialog) {
        this.activity = tutorialHomeActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(this.activity.context);
        this.dialog.dismiss();
        // finishAffinity closes this activity and those below it in the same task. System.exit
        // then ends the process.
        this.activity.finishAffinity();
        System.exit(0);
    }
}
