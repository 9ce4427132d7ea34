/*
 * First link of a chain that captures a map snapshot for one imported measure. run posts a
 * MapSnapshotRunnable to the UI thread, which later reads back this runnable's activity and
 * measure.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

final class ImportKmlRunnable implements Runnable {
    final ImportKMLActivity activity;
    /**
     * Its id is matched against the activity's list when the snapshot arrives.
     */
    final ModelSavedMeasure measure;

    ImportKmlRunnable(ImportKMLActivity importKMLActivity, ModelSavedMeasure measure) {
        this.activity = importKMLActivity;
        this.measure = measure;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new MapSnapshotRunnable(this));
    }
}
