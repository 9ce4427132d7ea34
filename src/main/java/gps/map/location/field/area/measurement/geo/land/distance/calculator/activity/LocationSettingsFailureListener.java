/*
 * Responds to a failed location-settings check on behalf of the home activity. For a
 * resolution-required failure, it asks the exception to start the system resolution flow from the
 * activity. For a settings change that cannot be made, it logs a message and shows it in a long
 * toast; that message joins two string resources.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Handles a failed location-settings check by its status code; codes other than
 * RESOLUTION_REQUIRED and SETTINGS_CHANGE_UNAVAILABLE are ignored.
 */
final class LocationSettingsFailureListener implements OnFailureListener {
    final HomeActivity activity;

    LocationSettingsFailureListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        // The status code alone picks the branch; the exception is read as an ApiException to get
        // it.
        int statusCode = ((ApiException) exc).getStatusCode();
        String string;
        if (statusCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                // The two resources are concatenated with no separator added in code, and the same
                // text goes to both the log and the toast.
                string = this.activity.getString(R.string.location_setting_1) + this.activity.getString(R.string.location_setting_2);
                Log.e("HomeActivity", string);
                Toast.makeText(this.activity, string, Toast.LENGTH_LONG).show();
                return;
            }
            return;
        }
        // startResolution launches the system settings dialog, and its outcome returns through the
        // activity's result callback. A SendIntentException from it is swallowed, while any other
        // exception prints its stack trace.
        try {
            // Only a ResolvableApiException is passed the activity; other exceptions with code
            // RESOLUTION_REQUIRED do nothing.
            if (exc instanceof ResolvableApiException) {
                ((ResolvableApiException) exc).startResolution(this.activity);
            }
        } catch (IntentSender.SendIntentException unused) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
