/*
 * Third link of the snapshot chain. When the map delivers its bitmap, it posts a
 * SnapshotReadyRunnable carrying that bitmap to the import activity's UI thread, reached through
 * the MapSnapshotRunnable and ImportKmlRunnable owners.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;


final class SnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    final MapSnapshotRunnable owner;

    SnapshotCallback(MapSnapshotRunnable mapSnapshotRunnable) {
        this.owner = mapSnapshotRunnable;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        this.owner.owner.activity.runOnUiThread(new SnapshotReadyRunnable(this, bitmap));
    }
}
