/*
 * Skip button of a tutorial dialog. It records that the terms are accepted and closes the dialog,
 * leaving the activity running.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

final class TutorialSkipListener implements View.OnClickListener {

    final TutorialHomeActivity activity;
    final Dialog dialog;

    TutorialSkipListener(TutorialHomeActivity tutorialHomeActivity, Dialog dialog) {
        this.activity = tutorialHomeActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppPrefs.setTermsAccepted(activity.context);
        this.dialog.dismiss();
    }
}
