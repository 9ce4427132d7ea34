/*
 * First link of the snapshot chain. It holds the activity and the measure that later links read,
 * and posts a RefreshRunnable to the UI thread.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

final class LoadMeasureRunnable implements Runnable {

    final SyleDexActivity activity;
    final ModelSavedMeasure measure;

    LoadMeasureRunnable(SyleDexActivity activity, ModelSavedMeasure measure) {
        this.activity = activity;
        this.measure = measure;
    }

    @Override
    public void run() {
        RefreshRunnable refreshRunnable = new RefreshRunnable(this);
        // RefreshRunnable calls the map, so it is run on the UI thread.
        this.activity.runOnUiThread(refreshRunnable);
    }
}
