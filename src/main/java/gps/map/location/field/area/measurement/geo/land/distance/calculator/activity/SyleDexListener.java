package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import maps.MapController;
import maps.MapReadyCallback;

/**
 * Stores the ready map on the activity and applies the saved map type. Drawing waits for the map's
 * loaded callback.
 */
final class SyleDexListener implements MapReadyCallback {

    final SyleDexActivity activity;

    SyleDexListener(SyleDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(MapController map) {
        activity.map = map;
        activity.map.setMapType(AppPrefs.getMapType(activity.context));
        activity.map.setOnMapLoadedCallback(new LoadingCallback(this));
    }
};
