/*
 * Background task for the KML import screen. It reads every saved measure, then wraps them with
 * the list and group id it was given in a GroupMeasureResult posted to the handler. The reading
 * happens on the thread that runs this task, and the result runs on the handler's looper.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.os.Handler;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import task.GroupMeasureResult;

import java.util.ArrayList;
import java.util.List;

public final class GroupMeasureLoader implements Runnable {
    public final ImportKMLActivity activity;
    public final Handler handler;
    public final List groups;
    public final int groupId;

    public GroupMeasureLoader(ImportKMLActivity activity, Handler handler,
                              ArrayList groups, int groupId) {
        this.activity = activity;
        this.handler = handler;
        this.groups = groups;
        this.groupId = groupId;
    }

    @Override
    public final void run() {
        List<ModelSavedMeasure> measures = MyApplication.getSavedMeasures(activity.activity, "all", false);
        int groupId = this.groupId;
        ArrayList groups = (ArrayList) this.groups;
        GroupMeasureResult result = new GroupMeasureResult(activity, groups, measures, groupId);
        // Posting rather than running directly keeps the result step off the worker thread.
        handler.post(result);
    }
}
