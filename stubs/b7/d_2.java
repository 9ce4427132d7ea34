// Stand-in for Google Maps' polygon, kept by the stand-in map (z6.c_2): the options it was drawn with
// (points, colours, stroke width), its tag and whether it takes clicks.
package b7;

import com.google.android.gms.maps.model.PolygonOptions;

public final class d_2 {

    private final z6.c_2 map;
    private final PolygonOptions options;
    private boolean clickable;
    private Object tag;

    public d_2(z6.c_2 map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    /** Takes the polygon off the map. */
    public void remove() {
        map.getPolygons().remove(this);
    }

    /** The tag. */
    public Object a() {
        return tag;
    }

    /** Lets clicks reach the map's polygon click listener. */
    public void c() {
        clickable = true;
    }

    /** Sets the stroke width. */
    public void d(float width) {
        options.n0(width);
    }

    public void e(Object tag) {
        this.tag = tag;
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public boolean isClickable() {
        return clickable;
    }
}
