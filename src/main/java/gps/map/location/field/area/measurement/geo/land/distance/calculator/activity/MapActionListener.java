package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import map.MapController;
import mapmodel.MapMarker;

final class MapActionListener implements MapController.OnMarkerActionListener {
    final HomeActivity activity;

    MapActionListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Picking a marker up selects it; dragging and letting it go move its point.
     */
    @Override
    public final void onMarkerTap(MapMarker marker) {
        activity.selectMarker(marker);
    }

    @Override
    public final void onMarkerDrag(MapMarker marker) {
        activity.onMarkerMoved(marker);
    }

    @Override
    public final void onMarkerRelease(MapMarker marker) {
        activity.onMarkerMoved(marker);
    }
}
