/*
 * Map-ready callback for SyleDexActivity. It stores the map, applies the saved map type and
 * registers LoadingCallback for the map's load event.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

final class SyleDexListener implements OnMapReadyCallback {

    final SyleDexActivity activity;

    SyleDexListener(SyleDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // The map is stored before the load callback is set, so later steps find it non-null.
        activity.map = map;
        activity.map.setMapType(AppPrefs.getMapType(activity.context));
        activity.map.setOnMapLoadedCallback(new LoadingCallback(this));
    }
};
