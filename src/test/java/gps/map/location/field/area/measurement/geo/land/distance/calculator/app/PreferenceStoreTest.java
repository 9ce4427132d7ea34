/*
 * Robolectric tests of MyApplication's typed preference store and of UnitSelectionAdapter, which
 * shows the stored unit and language choices as checked rows. getPreference returns the stored
 * value when one exists, else the given default, whose type matches the kind of value written. The
 * adapter marks a chosen row by drawing its label in textPrimary, which checkedRows reads back.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.UnitSelectionAdapter;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void storeReadsEachKindByItsDefault() {
        MyApplication app = MyApplication.getInstance();
        // Nothing has been written yet, so the default 2 comes back.
        assertEquals(Integer.valueOf(2), app.getPreference(2, "MeasurementTypeDistance"));
        app.setPreference(4, "MeasurementTypeDistance");
        app.setPreference(false, "savedareastate");
        app.setPreference("[]", "GroupList");
        assertEquals(Integer.valueOf(4), app.getPreference(2, "MeasurementTypeDistance"));
        // The default TRUE differs from the stored false, so this proves that a stored value wins
        // over the default.
        assertEquals(Boolean.FALSE, app.getPreference(Boolean.TRUE, "savedareastate"));
        assertEquals("[]", app.getPreference("", "GroupList"));
    }

    @Test
    public void unitListChecksTheStoredChoices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs.toggleMeasurementType(activity, 3);
        MyApplication.getInstance().setPreference(1, "MeasurementTypeDistance");
        MyApplication.getInstance().setPreference("fr", "language");
        // Ten rows, so that index 9, the row expected for the stored language, exists.
        ArrayList<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j"));

        // Toggling 3 adds it to the default area selection [0], giving rows 0 and 3; distance and
        // language each check only one row.
        assertEquals(Arrays.asList(0, 3), checkedRows(new UnitSelectionAdapter(activity, rows, "area"), activity));
        assertEquals(Arrays.asList(1), checkedRows(new UnitSelectionAdapter(activity, rows, "distance"), activity));
        assertEquals(Arrays.asList(9), checkedRows(new UnitSelectionAdapter(activity, rows, "language"), activity));
    }

    private static ArrayList<Integer> checkedRows(UnitSelectionAdapter adapter, Activity activity) {
        ArrayList<Integer> checked = new ArrayList<>();
        int textPrimary = activity.getColor(R.color.textPrimary);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, new FrameLayout(activity));
            if (((TextView) row.findViewById(R.id.txtDialog_measureType)).getCurrentTextColor() == textPrimary) {
                checked.add(i);
            }
        }
        return checked;
    }
}
