package util;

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

    public static void moveCamera(int padding, List<LatLng> points, z6.c_2 map) {
        MapCameraHelper.fitToPoints(padding, points, map);
    }

    public static void moveToLatLng(z6.c_2 map, LatLng latLng) {
        map.d(z6.b_2.a(new CameraPosition.a_2().c(latLng).e(POINT_ZOOM).b()));
    }
}
