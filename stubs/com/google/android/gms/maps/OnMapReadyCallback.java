// Stand-in for Google Maps' map-ready callback: a map fragment hands it its map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
