// Stand-in for Google Maps' polyline, kept by the stand-in map (GoogleMap): the options it was drawn with
// (points, colour, width), its tag, whether it takes clicks and whether it follows great circles.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Polyline {

    private final GoogleMap map;
    private final PolylineOptions options;
    private boolean clickable;
    private boolean geodesic;
    private Object tag;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    /** Takes the polyline off the map. */
    public void remove() {
        map.getPolylines().remove(this);
    }

    public Object getTag() {
        return tag;
    }

    /** Whether clicks reach the map's polyline click listener. */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Whether the line runs along great circles. */
    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setWidth(float width) {
        options.width(width);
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
