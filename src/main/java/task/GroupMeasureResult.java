/*
 * Runs on the main thread as the last step of an import. It takes the import screen's
 * importedMeasures, stamps them with the chosen group's id, name and color, and appends them to
 * the stored list passed in. It then writes that whole list back as JSON, raises the changes flag
 * in AppPrefs, hides the progress view and closes the screen.
 */
package task;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.activity.ImportKMLActivity;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * On the main thread: puts the imported measures into the chosen group, adds them to the stored
 * measures under "savedmeasures" and closes the import screen.
 */
public final class GroupMeasureResult implements Runnable {
    final ImportKMLActivity activity;
    final List groups;
    final List<ModelSavedMeasure> measures;
    final int groupId;

    public GroupMeasureResult(ImportKMLActivity activity, ArrayList groups, List<ModelSavedMeasure> measures, int groupId) {
        this.activity = activity;
        this.groups = groups;
        this.measures = measures;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        // Only a group whose id equals groupId stamps the measures. If none matches, the imported
        // measures keep whatever group fields they already had.
        for (Object item : groups) {
            ModelGroup group = (ModelGroup) item;
            if (group.getGroupid() == groupId) {
                for (ModelSavedMeasure measure : activity.importedMeasures) {
                    measure.setGroupid(groupId);
                    measure.setGroupname(group.getGroupname());
                    measure.setGroupcolor(group.getGroupcolor());
                }
            }
        }
        // measures is the whole stored list, so the JSON written next replaces the previous
        // "savedmeasures" value with the old and new measures together.
        measures.addAll(activity.importedMeasures);
        MyApplication.getInstance().setPreference(new Gson().toJson(measures), "savedmeasures");
        // Records in AppPrefs that the stored measures changed.
        AppPrefs.setChangesInMeasures(activity, true);
        activity.binding.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.measure_saved_successfully), Toast.LENGTH_SHORT).show();
        // The toast was made before finish and is not tied to this screen's window, so it still
        // shows after the screen closes.
        activity.finish();
    }
}
