/*
 * Click handler on the home screen that starts the update flow through the activity's
 * AppUpdateManager; while the activity has no manager, the click does nothing.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class HomeBillingClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeBillingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager appUpdateManager = activity.appUpdateManager;
        if (appUpdateManager != null) appUpdateManager.startUpdateFlow();
    }
}
