/*
 * Drag listener for home-map markers that passes each drag phase to HomeActivity.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;


final class MapActionListener implements GoogleMap.OnMarkerDragListener {
    final HomeActivity activity;

    MapActionListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Picking a marker up selects it; dragging and letting it go move its point.
     */
    @Override
    public final void onMarkerDragStart(Marker marker) {
        activity.selectMarker(marker);
    }

    @Override
    public final void onMarkerDrag(Marker marker) {
        // Called repeatedly during a drag, so onMarkerMoved sees each intermediate position; the
        // end callback repeats it with the final one.
        activity.onMarkerMoved(marker);
    }

    @Override
    public final void onMarkerDragEnd(Marker marker) {
        activity.onMarkerMoved(marker);
    }
}
