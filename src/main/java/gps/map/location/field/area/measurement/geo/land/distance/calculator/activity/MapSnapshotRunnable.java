/*
 * Second link of the snapshot chain, run on the UI thread: it takes the import activity's map from
 * its owning ImportKmlRunnable and requests a bitmap snapshot delivered to a SnapshotCallback.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.maps.GoogleMap;


final class MapSnapshotRunnable implements Runnable {
    final ImportKmlRunnable owner;

    MapSnapshotRunnable(ImportKmlRunnable importKmlRunnable) {
        this.owner = importKmlRunnable;
    }

    @Override
    public final void run() {
        GoogleMap mapController = this.owner.activity.map;
        // With no map, no snapshot is requested and the chain stops here, so none of the later
        // steps run for this measure.
        if (mapController != null) {
            mapController.snapshot(new SnapshotCallback(this));
        }
    }
}
