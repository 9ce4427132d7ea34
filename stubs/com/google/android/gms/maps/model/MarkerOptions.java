// Stand-in for Google Maps' marker options: what a new marker (b7.c_2) starts with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private b7.b_2 icon;
    private float alpha = 1;
    private String title;
    private boolean draggable;

    /** Alpha, from 0 (clear) to 1 (solid). */
    public MarkerOptions k0(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions l0(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions m0(b7.b_2 icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions n0(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions o0(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public b7.b_2 getIcon() {
        return icon;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
