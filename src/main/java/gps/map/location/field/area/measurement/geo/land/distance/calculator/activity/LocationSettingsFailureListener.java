package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import tasks.FailureListener;

/**
 * Handles a failed location-settings check by its status code; codes other than 6 and 8502 are
 * ignored.
 */
final class LocationSettingsFailureListener implements FailureListener {
    final HomeActivity activity;

    LocationSettingsFailureListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Assumes the failure is an ApiException; any other type fails this cast.
        int statusCode = ((ApiException) exc).getStatusCode();
        String string;
        // 6: resolution required, 8502: settings change unavailable
        if (statusCode != 6) {
            if (statusCode == 8502) {
                string = this.activity.getString(R.string.location_setting_1) + this.activity.getString(R.string.location_setting_2);
                Log.e("HomeActivity", string);
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.activity, string, 1).show();
                return;
            }
            return;
        }
        try {
            // Only a ResolvableApiException is passed the activity; other exceptions with code 6
            // do nothing.
            if (exc instanceof ResolvableApiException) {
                ((ResolvableApiException) exc).c(this.activity);
            }
        } catch (IntentSender.SendIntentException unused) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
