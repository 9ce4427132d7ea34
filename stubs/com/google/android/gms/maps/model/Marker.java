// Stand-in for Google Maps' marker, kept by the stand-in map (GoogleMap). Nothing is drawn: it keeps its
// options (place, title, icon, alpha, draggable), its tag and whether its info window is open.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap map;
    private final MarkerOptions options;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    /** Takes the marker off the map. */
    public void remove() {
        map.getMarkers().remove(this);
    }

    public void setAlpha(float alpha) {
        options.alpha(alpha);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Opens the info window, closing any other on the map. */
    public void showInfoWindow() {
        for (Marker marker : map.getMarkers()) marker.infoWindowShown = false;
        infoWindowShown = true;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
