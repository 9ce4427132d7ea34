/*
 * Builds a measure from the previewed type, name, description, group and points, formats its
 * results in the current units and writes the whole saved list back as JSON. The static store does
 * the building and writing and returns the measure. run calls it with id 0 so a new measure is
 * added, flags the change, then posts its UI updates through the handler. store either appends the
 * measure or replaces a stored one with the same id.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Adds the previewed measure, with its results in the stored units, to the saved ones under
 * "savedmeasures" and marks the measures changed; then, on the handler, hides the progress and says so.
 */
final class SaveMeasureTask implements Runnable {
    final PreviewKMlActivity activity;
    final Handler handler;
    final String type, filename, description;
    final int groupId;
    final ArrayList<LatLng> points;

    SaveMeasureTask(PreviewKMlActivity activity, Handler handler, String type, String filename, String description, int groupId, ArrayList<LatLng> points) {
        this.activity = activity;
        this.handler = handler;
        this.type = type;
        this.filename = filename;
        this.description = description;
        this.groupId = groupId;
        this.points = points;
    }

    @Override
    public final void run() {
        // Id 0 makes store draw a fresh id and append, so each preview save adds a measure.
        store(activity, 0, type, filename, description, groupId, points);
        AppPrefs.setChangesInMeasures(activity, true);
        // The layout and toast changes run on the handler, after the preference write has
        // finished.
        handler.post(() -> {
            activity.binding.mainLayout.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.measure_saved_successfully), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Builds the measure and adds it to the stored ones; the home screen saves through this too. An
     * id other than 0 is a measure edited on home: it keeps that id and replaces the stored one.
     */
    static ModelSavedMeasure store(Context activity, int id, String type, String filename, String description, int groupId, ArrayList<LatLng> points) {
        ModelSavedMeasure measure = new ModelSavedMeasure();
        // A random id falls in 100000 to 999999: nextInt(900000) gives 0 to 899999, plus 100000.
        measure.setId(id != 0 ? id : new Random().nextInt(900000) + 100000);
        measure.setType(type);
        measure.setFilename(filename);
        measure.setDescription(description);
        measure.setPointsnew(points);
        measure.setAreaunitidsnew(AppPrefs.getMultipleMeasurementTypes(activity));
        measure.setPerimeterunitid((Integer) MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance"));
        // The type test ignores case, and an area also gets a perimeter text.
        if (type.equalsIgnoreCase("area")) {
            measure.setResult(MyApplication.formatArea(activity, points, measure.getAreaunitidsnew(), true));
            measure.setPerimeter(MyApplication.formatDistance(activity, true, points, measure.getPerimeterunitid()));
        } else if (type.equalsIgnoreCase("distance")) {
            measure.setResult(MyApplication.formatDistance(activity, false, points, measure.getPerimeterunitid()));
        } else {
            measure.setResult(activity.getString(R.string.lat_long) + MyApplication.formatCoordinate(8, points.get(0).latitude)
                    + "," + MyApplication.formatCoordinate(8, points.get(0).longitude));
        }
        measure.setGroupid(groupId);
        // If no group has this id, the name and color stay unset; if several match, the last one
        // wins.
        for (ModelGroup group : MyApplication.getGroups(activity)) {
            if (group.getGroupid() == groupId) {
                measure.setGroupname(group.getGroupname());
                measure.setGroupcolor(group.getGroupcolor());
            }
        }
        List<ModelSavedMeasure> saved = MyApplication.getSavedMeasures(activity, "all", false);
        int index = -1;
        // With id 0 the loop never runs, so the measure is appended. Otherwise the last stored
        // index with that id is replaced in place: stored ids [111111, 222222] and id 222222 give
        // index 1. An id not found is appended.
        for (int i = 0; id != 0 && i < saved.size(); i++) if (saved.get(i).getId() == id) index = i;
        if (index < 0) saved.add(measure);
        else saved.set(index, measure);
        // The whole list is rewritten, not just the one entry.
        MyApplication.getInstance().setPreference(new Gson().toJson(saved), "savedmeasures");
        return measure;
    }
}
