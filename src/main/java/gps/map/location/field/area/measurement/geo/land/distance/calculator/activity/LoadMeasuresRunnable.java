/*
 * Reads every saved measure with the "all" filter and posts a MeasuresUpdateRunnable to the given
 * handler. That runnable carries the list together with the category, sort key, query, mode and
 * item list this one was built with. The read happens on whatever thread calls run, while the
 * update runs on the handler's thread, so a main-looper handler lets the update touch views.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.os.Handler;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

import java.util.ArrayList;
import java.util.List;

public final class LoadMeasuresRunnable implements Runnable {
    public final Handler handler;
    public final HomeActivity activity;
    public final ArrayList items;
    public final int mode;
    public final String category;
    public final String sortKey;
    public final String query;

    public LoadMeasuresRunnable(HomeActivity activity, Handler handler, String category, String sortKey, String query, int mode, ArrayList items) {
        this.activity = activity;
        this.handler = handler;
        this.category = category;
        this.sortKey = sortKey;
        this.query = query;
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final void run() {
        HomeActivity activity = this.activity;
        // Category, sort key and query are not applied to this read; the full list is passed on
        // and those values travel with it to the update step.
        List<ModelSavedMeasure> list = MyApplication.getSavedMeasures(activity.context, "all", false);
        int mode = this.mode;
        ArrayList items = this.items;
        MeasuresUpdateRunnable runnable = new MeasuresUpdateRunnable(activity, list, this.category, this.sortKey, this.query, mode, items);
        handler.post(runnable);
    }
}
