// Stand-in for Google Maps' marker, kept by the stand-in map (z6.c_2); mapmodel.MapMarker is the same
// marker. Nothing is drawn: it keeps its options (place, title, icon, alpha, draggable), its tag and
// whether its info window is open.
package b7;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import mapmodel.MapMarker;

public final class c_2 implements MapMarker {

    private final z6.c_2 map;
    private final MarkerOptions options;
    private Object tag;
    private boolean infoWindowShown;

    public c_2(z6.c_2 map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    /** The title. */
    public String b() {
        return getTitle();
    }

    /** Closes the info window. */
    public void c() {
        infoWindowShown = false;
    }

    /** Takes the marker off the map. */
    public void d() {
        map.getMarkers().remove(this);
    }

    public void e(float alpha) {
        setAlpha(alpha);
    }

    public void f(b_2 icon) {
        setIcon(icon);
    }

    public LatLng g() {
        return getPosition();
    }

    /** Sets the tag. */
    public void i(Object tag) {
        this.tag = tag;
    }

    /** Opens the info window, closing any other on the map. */
    public void l() {
        for (c_2 marker : map.getMarkers()) marker.infoWindowShown = false;
        infoWindowShown = true;
    }

    @Override
    public String getTitle() {
        return options.getTitle();
    }

    @Override
    public LatLng getPosition() {
        return options.getPosition();
    }

    @Override
    public void setPosition(LatLng position) {
        options.n0(position);
    }

    @Override
    public void setIcon(b_2 icon) {
        options.m0(icon);
    }

    @Override
    public void setAlpha(float alpha) {
        options.k0(alpha);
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
