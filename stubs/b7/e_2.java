// Stand-in for Google Maps' polyline, kept by the stand-in map (z6.c_2): the options it was drawn with
// (points, colour, width), its tag, whether it takes clicks and whether it follows great circles.
package b7;

import com.google.android.gms.maps.model.PolylineOptions;

public final class e_2 {

    private final z6.c_2 map;
    private final PolylineOptions options;
    private boolean clickable;
    private boolean geodesic;
    private Object tag;

    public e_2(z6.c_2 map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    /** Takes the polyline off the map. */
    public void remove() {
        map.getPolylines().remove(this);
    }

    /** The tag. */
    public Object a() {
        return tag;
    }

    /** Lets clicks reach the map's polyline click listener. */
    public void c() {
        clickable = true;
    }

    /** Draws the line along great circles. */
    public void d() {
        geodesic = true;
    }

    public void e(Object tag) {
        this.tag = tag;
    }

    /** Sets the width. */
    public void f(float width) {
        options.m0(width);
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isGeodesic() {
        return geodesic;
    }
}
