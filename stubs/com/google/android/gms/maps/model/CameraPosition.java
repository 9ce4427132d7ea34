// Stand-in for Google Maps' camera position: the place at the middle of the map (a) and the zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng a;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.a = target;
        this.zoom = zoom;
    }

    /** Builder. */
    public static final class a_2 {
        private LatLng target;
        private float zoom;

        public a_2 c(LatLng target) {
            this.target = target;
            return this;
        }

        public a_2 e(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition b() {
            return new CameraPosition(target, zoom);
        }
    }
}
