// Stand-in for Google Maps' projection: screen pixels of the map's view to places, for the camera of the
// moment GoogleMap.getProjection() was called.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public interface Projection {

    LatLng fromScreenLocation(Point point);
}
