/*
 * Receives the map snapshot for the chain started by RefreshRunnable and passes the bitmap to
 * ImageReadyRunnable.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;


final class BitmapLoadedCallback implements GoogleMap.SnapshotReadyCallback {

    final RefreshRunnable refreshRunnable;

    BitmapLoadedCallback(RefreshRunnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        // ImageReadyRunnable creates Handlers bound to the current looper, so it is posted to the
        // UI thread.
        refreshRunnable.loadTask.activity.runOnUiThread(new ImageReadyRunnable(this, bitmap));
    }
}
