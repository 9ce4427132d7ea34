// Stand-in for Google Maps' map under the name the home screen's listeners use; z6.c_2 is the map.
package map;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.MapMarker;

public interface MapController extends maps.MapController {

    interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** A marker's drag: picked up, moved, let go. */
    interface OnMarkerActionListener {
        void onMarkerTap(MapMarker marker);

        void onMarkerDrag(MapMarker marker);

        void onMarkerRelease(MapMarker marker);
    }

    /** Marker click listener (z6.c_2.e_2). */
    interface OnMarkerLoadListener extends z6.c_2.e_2 {
        void onMarkerLoaded(MapMarker marker);

        @Override
        default void a(b7.c_2 marker) {
            onMarkerLoaded(marker);
        }
    }

    void setOnMapClickListener(OnMapClickListener listener);

    void setOnMarkerActionListener(OnMarkerActionListener listener);

    void setOnMarkerLoadListener(OnMarkerLoadListener listener);
}
