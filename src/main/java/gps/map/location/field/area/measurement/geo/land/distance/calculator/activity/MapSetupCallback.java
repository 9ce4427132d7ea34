/*
 * Finishes map setup once Google Maps reports the map loaded. It hides binding.mainLayout, applies
 * the saved map type and the coordinate info window, enables the my-location button when
 * permitted, draws the measure and installs the marker click handler. It reads and writes the
 * activity's map and mapInitialized fields, and passes itself on so the click handler can reach
 * the activity.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.LatLongInfoWindowAdapter;

final class MapSetupCallback implements GoogleMap.OnMapLoadedCallback {

    final PreviewKMlActivity activity;

    MapSetupCallback(PreviewKMlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLoaded() {
        activity.binding.mainLayout.setVisibility(View.GONE);
        // The guard limits setup and drawing to the first call only.
        if (!activity.mapInitialized) {
            // Set before drawMeasure, since drawArea returns early and the camera is not moved
            // while it is false.
            activity.mapInitialized = true;
            activity.map.setMapType(AppPrefs.getMapType(activity.activity));
            try {
                LatLongInfoWindowAdapter customInfoWindowAdapter = new LatLongInfoWindowAdapter(activity.activity);
                activity.map.setInfoWindowAdapter(customInfoWindowAdapter);
            } catch (Exception e) {
                // A failed info window adapter is logged and reported, and setup still goes on to
                // permissions and drawing.
                Log.e("CustomInfoWindowError", "Error setting custom info window", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    activity.map.getUiSettings().setMyLocationButtonEnabled(true);
                }
            }
            PreviewKMlActivity.drawMeasure(activity);
            activity.map.setOnMarkerClickListener(new MarkerSetupCallback(this));
        }
    }
}
