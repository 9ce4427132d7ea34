package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.util.Log;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

/**
 * Uses the same selection rules as PolygonClickListener, applied to polylines drawn for saved
 * distance measures.
 */
final class PolylineClickListener implements z6.c_2.h_2 {
    final HomeActivity activity;

    PolylineClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b7.e_2 polyline) {
        HomeActivity activity = this.activity;
        Log.e("HomeActivity", "onPolylineClick: ");
        if (MapState.locationSource == MapState.LocationSource.NONE && MapState.measureMode == MapState.MeasureMode.NONE && polyline.a() != null) {
            // The value is an index into savedMeasures. A value of -1 or any index at or past the
            // end is ignored.
            int iIntValue = ((Integer) polyline.a()).intValue();
            if (MapState.locationSource == MapState.LocationSource.NONE && activity.savedMeasures.size() > iIntValue && iIntValue != -1) {
                HomeActivity.clearSelection(activity);
                polyline.f(18.0f);
                activity.selectedPolyline = polyline;
                HomeActivity.selectItem(activity, iIntValue, false);
            }
        }
    }
}
