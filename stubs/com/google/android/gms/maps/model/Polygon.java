// Stand-in for Google Maps' polygon, kept by the stand-in map (GoogleMap): the options it was drawn with
// (points, colours, stroke width), its tag and whether it takes clicks.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Polygon {

    private final GoogleMap map;
    private final PolygonOptions options;
    private boolean clickable;
    private Object tag;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    /** Takes the polygon off the map. */
    public void remove() {
        map.getPolygons().remove(this);
    }

    public Object getTag() {
        return tag;
    }

    /** Whether clicks reach the map's polygon click listener. */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth(width);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public boolean isClickable() {
        return clickable;
    }
}
