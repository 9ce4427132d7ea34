/*
 * Confirm button of the terms dialog on the home screen. It records acceptance, closes the dialog
 * and resumes startup.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

final class HomeDialogConfirmListener implements View.OnClickListener {

    final HomeActivity activity;
    final Dialog dialog;

    HomeDialogConfirmListener(HomeActivity homeActivity, Dialog dialog) {
        this.activity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        AppPrefs.setTermsAccepted(homeActivity.activity);
        this.dialog.dismiss();
        // The permission-granted path runs only when permissions are already held. continueStartup
        // runs in both cases, after it.
        if (homeActivity.hasPermissions()) {
            homeActivity.onPermissionsGranted();
        }
        homeActivity.continueStartup();
    }
}
