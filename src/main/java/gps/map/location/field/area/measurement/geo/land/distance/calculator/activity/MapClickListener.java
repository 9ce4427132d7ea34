/*
 * Handles map taps on the home screen according to MapState. With no location source, a tap only
 * affects saved points or goes to the activity's idle handling. Otherwise it either clears the
 * current marker selection or adds a point where the user tapped.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import crash.CrashReporter;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

final class MapClickListener implements GoogleMap.OnMapClickListener {
    final HomeActivity activity;

    MapClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        Log.e("HomeActivity", "onMapClick: ");
        // Saved points come first: if any exist, the tap only re-shows the selected one, or does
        // nothing when none is selected (index -1).
        if (MapState.locationSource == MapState.LocationSource.NONE) {
            if (!activity.savedPointList.isEmpty()) {
                if (activity.selectedSavedPointIndex != -1) {
                    HomeActivity.resetSavedPointMarkers(activity);
                    HomeActivity.showSavedPoint(activity, activity.selectedSavedPointIndex, false);
                }
                return;
            }
            activity.handleIdleMapClick();
            return;
        }
        try {
            // In GPS mode map taps are ignored unless HomeActivity.allowGpsMapClick is set.
            if (MapState.locationSource != MapState.LocationSource.GPS || HomeActivity.allowGpsMapClick) {
                // A tap while a marker is selected only clears the selection and adds no point; in
                // POI mode the marker's opacity and icon are reset instead.
                if (activity.selectedMarker != null) {
                    if (MapState.measureMode != MapState.MeasureMode.POI) {
                        activity.deselectMarker();
                    } else {
                        activity.selectedMarker.setAlpha(1.0f);
                        activity.selectedMarker.setIcon(null);
                    }
                    activity.selectedMarker = null;
                    activity.updateSelectionUi();
                } else {
                    // POI mode keeps one point, so earlier points and markers are cleared first.
                    if (MapState.measureMode == MapState.MeasureMode.POI) {
                        activity.pointList.clear();
                        activity.markerList.clear();
                    }
                    activity.addPoint(latLng, true);
                }
            }
        } catch (Exception e) {
            CrashReporter.report(e, e);
        }
    }
}
