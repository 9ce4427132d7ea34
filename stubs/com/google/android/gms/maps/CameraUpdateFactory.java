// Stand-in for Google Maps' camera update factory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    /** Scrolls the map by that many pixels of the view. */
    public static CameraUpdate scrollBy(float x, float y) {
        return new CameraUpdate(map -> map.scrolledBy(x, y));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom));
    }

    /** The closest camera that shows the whole box, keeping padding pixels free on each side. */
    public static CameraUpdate newLatLngBounds(LatLng southwest, LatLng northeast, int padding) {
        return new CameraUpdate(map -> map.fitting(southwest, northeast, padding));
    }
}
