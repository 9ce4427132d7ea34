/*
 * Selects a saved area when its polygon is tapped, but only while both the location source and the
 * measure mode are NONE. The polygon's tag holds its index in the activity's savedMeasures. A
 * valid index clears the previous selection, widens this outline, stores the polygon as selected
 * and selects that item.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

final class PolygonClickListener implements GoogleMap.OnPolygonClickListener {
    final HomeActivity activity;

    PolygonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPolygonClick(Polygon polygon) {
        HomeActivity activity = this.activity;
        if (MapState.locationSource == MapState.LocationSource.NONE && MapState.measureMode == MapState.MeasureMode.NONE) {
            KeyboardUtils.hideKeyboard(activity.context);
            Log.e("HomeActivity", "onPolygonClick: ");
            // An untagged polygon is ignored.
            if (polygon.getTag() != null) {
                int index = ((Integer) polygon.getTag()).intValue();
                // An index past the end of savedMeasures, or equal to -1, leaves the current
                // selection untouched.
                if (MapState.locationSource == MapState.LocationSource.NONE && activity.savedMeasures.size() > index && index != -1) {
                    HomeActivity.clearSelection(activity);
                    polygon.setStrokeWidth(10.0f);
                    activity.selectedPolygon = polygon;
                    HomeActivity.selectItem(activity, index, false);
                }
            }
        }
    }
}
