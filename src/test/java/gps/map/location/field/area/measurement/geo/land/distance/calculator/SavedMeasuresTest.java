/*
 * Stores groups and measures as JSON under the preference keys GroupList and savedmeasures, then
 * reads them back through MyApplication.getGroups and getSavedMeasures. The second test shows how
 * the read filters. The type is matched without regard to case. The boolean keeps only measures
 * whose group is selected or that have no group. Each loaded measure's show flag follows its
 * group.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedMeasuresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void groupsComeBackFromGroupList() {
        MyApplication.getInstance().setPreference(new Gson().toJson(Arrays.asList(
                new ModelGroup("Farm", 100001, true, true, -1), new ModelGroup("Road", 100002, false, true, -2))), "GroupList");

        List<ModelGroup> groups = MyApplication.getGroups(context);

        assertEquals(2, groups.size());
        assertEquals("Road", groups.get(1).getGroupname());
        assertEquals(false, groups.get(1).isSelected());
    }

    @Test
    public void measuresComeBackByTypeAndSelectedGroup() {
        MyApplication.getInstance().setPreference(new Gson().toJson(Arrays.asList(
                new ModelGroup("Farm", 1, true, true, -1), new ModelGroup("Road", 2, false, false, -2))), "GroupList");
        // Group 1 is selected and shown, and group 2 is neither. Measure 13 uses group id 0, which
        // matches no stored group.
        ModelSavedMeasure area = measure(11, "area", 1);
        area.thumbnail = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        List<ModelSavedMeasure> stored = Arrays.asList(area, measure(12, "distance", 2), measure(13, "point", 0));
        MyApplication.getInstance().setPreference(new Gson().toJson(stored), "savedmeasures");

        assertEquals(Arrays.asList(11), ids(MyApplication.getSavedMeasures(context, "Area", true)));
        assertEquals(Arrays.asList(11, 13), ids(MyApplication.getSavedMeasures(context, "all", true)));
        List<ModelSavedMeasure> all = MyApplication.getSavedMeasures(context, "all", false);
        assertEquals(Arrays.asList(11, 12, 13), ids(all));
        // The thumbnail set on the stored object does not come back, while the points come back
        // intact.
        assertNull(all.get(0).thumbnail);
        assertEquals(area.getPointsnew(), all.get(0).getPointsnew());
        // The hidden group's measure stays off the map; one with no group stays on it.
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(all.get(0).isShow(), all.get(1).isShow(), all.get(2).isShow()));
    }

    /**
     * Builds a measure with the given id, type and group and a fixed two-point path, which is
     * enough for the filters to work on.
     */
    private static ModelSavedMeasure measure(int id, String type, int groupId) {
        ModelSavedMeasure measure = new ModelSavedMeasure();
        measure.setId(id);
        measure.setType(type);
        measure.setGroupid(groupId);
        measure.setPointsnew(Arrays.asList(new LatLng(23.5, 72.25), new LatLng(23.6, 72.3)));
        return measure;
    }

    /**
     * Reduces a result list to its ids in order, so whole lists can be compared with one
     * assertEquals.
     */
    private static List<Integer> ids(List<ModelSavedMeasure> measures) {
        List<Integer> ids = new ArrayList<>();
        for (ModelSavedMeasure measure : measures) {
            ids.add(measure.getId());
        }
        return ids;
    }
}
