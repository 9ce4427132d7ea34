package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import map.MapController;
import mapmodel.MapMarker;

final class MapActionListener implements MapController.OnMarkerActionListener {
    final HomeActivity activity;

    MapActionListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Tap calls getAddFav, drag calls shareAreaImage and release calls shareAreaKml, each with the
     * event's marker.
     */
    @Override
    public final void onMarkerTap(MapMarker marker) {
        activity.getAddFav(marker);
    }

    @Override
    public final void onMarkerDrag(MapMarker marker) {
        activity.shareAreaImage(marker);
    }

    @Override
    public final void onMarkerRelease(MapMarker marker) {
        activity.shareAreaKml(marker);
    }
}
