/*
 * Marker tap handler for the home map. Markers whose title contains "savedPoint" are handled only
 * when no location source is active: the number after the first underscore picks the saved point,
 * which is highlighted and shown. Other markers, when the source is not GPS, become the selected
 * marker and have their info shown; AREA and the other modes take the same steps.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

import crash.CrashReporter;

final class SavedPointLoadCallback implements GoogleMap.OnMarkerClickListener {
    final HomeActivity activity;

    SavedPointLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMarkerClick(Marker marker) {
        try {
            String title = marker.getTitle();
            HomeActivity homeActivity;
            if (title != null && marker.getTitle().contains("savedPoint")) {
                // Titles are read as savedPoint_n: "savedPoint_3" gives index 3, a title with no
                // underscore is skipped, and a non-numeric part throws and is reported below.
                if (MapState.locationSource == MapState.LocationSource.NONE && marker.getTitle().split("_").length > 1) {
                    int index = Integer.parseInt(marker.getTitle().split("_")[1]);
                    // Resetting first and then setting the selected icon leaves this marker as the
                    // highlighted one.
                    HomeActivity.resetSavedPointMarkers(activity);
                    marker.setIcon(MyApplication.getMarkerIcon(activity, R.drawable.ic_saved_point_selected_marker));
                    activity.selectedSavedPointMarker = marker;
                    HomeActivity.showSavedPoint(activity, index, false);
                }
            } else if (MapState.locationSource != MapState.LocationSource.GPS) {
                if (MapState.measureMode == MapState.MeasureMode.AREA) {
                    homeActivity = activity;
                    // The old selection is cleared before the tapped marker is stored, then the UI
                    // is refreshed.
                    homeActivity.deselectMarker();
                    activity.selectedMarker = marker;
                    activity.updateSelectionUi();
                    marker = activity.selectedMarker;
                } else {
                    homeActivity = activity;
                    homeActivity.deselectMarker();
                    activity.selectedMarker = marker;
                    activity.updateSelectionUi();
                    marker = activity.selectedMarker;
                }
                activity.showMarkerInfo(marker);
            }
        } catch (Exception e) {
            CrashReporter.report(e, e);
        }
    }
}
