/*
 * Runs after the work started on the first map load. It hides the progress layout and draws the
 * activity's current measure through a SyleDexDrawTask.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

final class OnLoadedRunnable implements Runnable {

    final LoadingCallback callback;

    OnLoadedRunnable(LoadingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The activity is reached through the LoadingCallback and its listener.
        callback.listener.activity.binding.progressLayout.setVisibility(View.GONE);
        SyleDexActivity syleDexActivity = callback.listener.activity;
        ModelSavedMeasure measure = syleDexActivity.getCurrentMeasure();
        syleDexActivity.runOnUiThread(new SyleDexDrawTask(syleDexActivity, measure));
    }
}
