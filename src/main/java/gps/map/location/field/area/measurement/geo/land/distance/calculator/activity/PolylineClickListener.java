/*
 * Selects a saved distance line when its polyline is tapped, but only while both the location
 * source and the measure mode are NONE. The tag is the line's index in savedMeasures, and a valid
 * index clears the old selection, widens this line, stores it and selects that item.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

final class PolylineClickListener implements GoogleMap.OnPolylineClickListener {
    final HomeActivity activity;

    PolylineClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPolylineClick(Polyline polyline) {
        HomeActivity activity = this.activity;
        // This log runs before the state check, so every tap is logged, even when the tap is then
        // ignored.
        Log.e("HomeActivity", "onPolylineClick: ");
        if (MapState.locationSource == MapState.LocationSource.NONE && MapState.measureMode == MapState.MeasureMode.NONE && polyline.getTag() != null) {
            int index = ((Integer) polyline.getTag()).intValue();
            if (MapState.locationSource == MapState.LocationSource.NONE && activity.savedMeasures.size() > index && index != -1) {
                HomeActivity.clearSelection(activity);
                // Width 18 is wider than the 6 or 10 used when the lines are drawn, so the tapped
                // line stands out.
                polyline.setWidth(18.0f);
                activity.selectedPolyline = polyline;
                HomeActivity.selectItem(activity, index, false);
            }
        }
    }
}
