// Stand-in for Google Maps' marker under the name the home screen's listeners use; b7.c_2 is the marker.
package mapmodel;

import com.google.android.gms.maps.model.LatLng;

public interface MapMarker {

    String getTitle();

    LatLng getPosition();

    void setPosition(LatLng position);

    void setIcon(b7.b_2 icon);

    void setAlpha(float alpha);
}
