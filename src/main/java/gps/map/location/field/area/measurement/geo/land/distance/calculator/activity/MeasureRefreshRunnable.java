/*
 * Final link of the snapshot chain, run after a short delay. It walks back through four owner
 * links to the import activity, clears its busy flag and posts an ImportKmlDrawTask for the
 * measure returned by getNextMeasure.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

final class MeasureRefreshRunnable implements Runnable {
    final SnapshotReadyRunnable owner;

    MeasureRefreshRunnable(SnapshotReadyRunnable snapshotReadyRunnable) {
        this.owner = snapshotReadyRunnable;
    }

    @Override
    public final void run() {
        ImportKMLActivity importKMLActivity = this.owner.owner.owner.owner.activity;
        importKMLActivity.isBusy = false;
        importKMLActivity.runOnUiThread(new ImportKmlDrawTask(importKMLActivity, importKMLActivity.getNextMeasure()));
    }
}
