/*
 * Highlights a tapped marker while the app is not in GPS location mode. The previous selection is
 * restored through the activity, the tapped marker becomes the selection, gets a scaled
 * selected-marker bitmap and shows its info window. It reaches the activity through the
 * MapSetupCallback that created it.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

final class MarkerSetupCallback implements GoogleMap.OnMarkerClickListener {

    final MapSetupCallback callback;

    MarkerSetupCallback(MapSetupCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onMarkerClick(Marker marker) {
        try {
            // In GPS mode, read from the shared MapState, a tap changes nothing here.
            if (MapState.locationSource != MapState.LocationSource.GPS) {
                callback.activity.updateSelectedMarker();
                callback.activity.selectedMarker = marker;
                try {
                    Bitmap resource = BitmapFactory.decodeResource(callback.activity.getResources(), R.drawable.marker_selected_big);
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(resource, 110, 190, false);
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(resizedBitmap));
                    // Alpha 0 hides the 110 by 190 pixel icon itself, leaving only the info window
                    // visible.
                    marker.setAlpha(0.0f);
                    marker.showInfoWindow();
                    resource.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            crash.CrashReporter.report(e, e);
        }
    }
}
