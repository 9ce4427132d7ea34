package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

/**
 * Marker-click handler. It has no effect while MapState.locationSource is GPS.
 */
final class MarkerSetupCallback implements z6.c_2.e_2 {

    final MapSetupCallback callback;

    MarkerSetupCallback(MapSetupCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(b7.c_2 marker) {
        try {
            if (MapState.locationSource != MapState.LocationSource.GPS) {
                // Must run before selectedMarker is replaced, so the old marker gets its normal
                // icon back.
                callback.activity.updateSelectedMarker();
                callback.activity.selectedMarker = marker;
                try {
                    Bitmap resource = BitmapFactory.decodeResource(callback.activity.getResources(), R.drawable.marker_selected_big);
                    // The selected icon is always drawn at 110 x 190 px, whatever the screen
                    // density.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(resource, 110, 190, false);
                    marker.f(zb.a_2.d(resizedBitmap));
                    marker.e(0.0f);
                    marker.l();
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
