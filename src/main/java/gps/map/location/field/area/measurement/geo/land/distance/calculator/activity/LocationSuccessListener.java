package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.annotation.SuppressLint;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;
import tasks.SuccessListener;

/**
 * Runs when the location settings check passes. It records that state and starts location updates.
 */
final class LocationSuccessListener implements SuccessListener {
    final HomeActivity activity;

    LocationSuccessListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onSuccess(Object obj) {
        y6.d_2 response = (y6.d_2) obj;
        this.activity.locationSettingsSatisfied = true;
        // The camera is re-centred on the user only when no measurement mode is active.
        if (MapState.measureMode == MapState.MeasureMode.NONE) {
            this.activity.shouldCenterOnLocation = true;
        }
        this.activity.startLocationUpdates();
    }
}
