package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.util.Log;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

/**
 * Selects the saved measure behind a tapped polygon, but only while both locationSource and
 * measureMode are NONE.
 */
final class PolygonClickListener implements z6.c_2.g {
    final HomeActivity activity;

    PolygonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b7.d_2 polygon) {
        HomeActivity activity = this.activity;
        if (MapState.locationSource == MapState.LocationSource.NONE && MapState.measureMode == MapState.MeasureMode.NONE) {
            KeyboardUtils.hideKeyboard(activity.context);
            Log.e("HomeActivity", "onPolygonClick: ");
            // The value is cast to Integer and used as an index into savedMeasures. Untagged
            // polygons, -1, and indices at or past the end are ignored.
            if (polygon.a() != null) {
                int iIntValue = ((Integer) polygon.a()).intValue();
                if (MapState.locationSource == MapState.LocationSource.NONE && activity.savedMeasures.size() > iIntValue && iIntValue != -1) {
                    HomeActivity.clearSelection(activity);
                    polygon.d(10.0f);
                    activity.selectedPolygon = polygon;
                    HomeActivity.selectItem(activity, iIntValue, false);
                }
            }
        }
    }
}
