// Stand-in for Google Maps' camera update factory; maps.CameraUpdates is the same factory.
package z6;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class b_2 {

    /** To that camera position. */
    public static a_2 a(CameraPosition position) {
        return new a_2(map -> position);
    }

    /** Scrolls the map by that many pixels of the view. */
    public static a_2 scrollBy(float x, float y) {
        return new a_2(map -> map.scrolledBy(x, y));
    }

    public static a_2 newLatLngZoom(LatLng latLng, float zoom) {
        return new a_2(map -> new CameraPosition(latLng, zoom));
    }

    /** The closest camera that shows the whole box, keeping padding pixels free on each side. */
    public static a_2 newLatLngBounds(LatLng southwest, LatLng northeast, int padding) {
        return new a_2(map -> map.fitting(southwest, northeast, padding));
    }
}
