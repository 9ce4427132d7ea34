/*
 * Runs when the location-settings check succeeds. It records that the settings are satisfied, asks
 * for the camera to centre on the user only when no measure mode is active, and then starts
 * location updates on the home activity.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.annotation.SuppressLint;

import com.google.android.gms.tasks.OnSuccessListener;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

final class LocationSuccessListener implements OnSuccessListener {
    final HomeActivity activity;

    LocationSuccessListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onSuccess(Object obj) {
        this.activity.locationSettingsSatisfied = true;
        if (MapState.measureMode == MapState.MeasureMode.NONE) {
            this.activity.shouldCenterOnLocation = true;
        }
        this.activity.startLocationUpdates();
    }
}
