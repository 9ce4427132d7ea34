package util;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import maputil.MapCameraHelper;

/**
 * Camera moves for the map thumbnails of saved measures.
 */
public final class MapUtils {

    /** The zoom that a single point is shown at, as the preview screen shows one. */
    private static final float POINT_ZOOM = 18.0f;

    private MapUtils() {
    }

    public static void moveCamera(int padding, List<LatLng> points, GoogleMap map) {
        MapCameraHelper.fitToPoints(padding, points, map);
    }

    public static void moveToLatLng(GoogleMap map, LatLng latLng) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(POINT_ZOOM).build()));
    }
}
