/*
 * Ends the snapshot step when the cached image for the measure already exists. It clears the
 * activity's saving flag and redraws the current measure.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

final class ClearSavingFlagRunnable implements Runnable {

    final ImageReadyRunnable imageReady;

    ClearSavingFlagRunnable(ImageReadyRunnable imageReady) {
        this.imageReady = imageReady;
    }

    @Override
    public final void run() {
        // The activity is reached back through ImageReadyRunnable, BitmapLoadedCallback,
        // RefreshRunnable and LoadMeasureRunnable.
        SyleDexActivity syleDexActivity = imageReady.callback.refreshRunnable.loadTask.activity;
        // The flag is cleared before the redraw is queued.
        syleDexActivity.isSaving = false;
        ModelSavedMeasure measure = syleDexActivity.getCurrentMeasure();
        syleDexActivity.runOnUiThread(new SyleDexDrawTask(syleDexActivity, measure));
    }
}
