package maputil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;


/**
 * Camera moves that measures need.
 */
public final class MapCameraHelper {

    private MapCameraHelper() {
    }

    /**
     * Moves the camera to the closest view that shows every point, keeping padding pixels free at the
     * edges. No points, no move.
     */
    public static void fitToPoints(int padding, List<LatLng> points, GoogleMap map) {
        if (points.isEmpty()) return;
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLng(south, west), new LatLng(north, east), padding));
    }
}
