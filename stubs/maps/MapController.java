// Stand-in for Google Maps' map under the name the saved-measures and import screens use; z6.c_2 is the map.
package maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.MapMarker;

public interface MapController {

    interface InfoWindowAdapter {
        View getInfoContents(MapMarker marker);
    }

    interface LoadedCallback extends z6.c_2.d_2 {
        void onMapLoaded();

        @Override
        default void a() {
            onMapLoaded();
        }
    }

    interface SnapshotCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    /** Screen pixels of the map's view to places, for the camera of the moment it was taken. */
    interface Projection {
        LatLng fromScreenLocation(Point point);
    }

    void setMapType(int type);

    void setOnMapLoadedCallback(LoadedCallback callback);

    void takeSnapshot(SnapshotCallback callback);

    void snapshot(SnapshotCallback callback);

    void moveCamera(z6.a_2 update);

    void animateCamera(z6.a_2 update);

    void setMapPadding(int top, int bottom);

    Projection getProjection();
}
