/*
 * Tests the rule that AppPrefs keeps for the area unit selection: it starts as [0], never becomes
 * empty, holds at most three units and drops the oldest when a fourth is added.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void areaUnitsStayBetweenOneAndThree() {
        assertEquals(Arrays.asList(0), AppPrefs.getMultipleMeasurementTypes(context));
        AppPrefs.toggleMeasurementType(context, 0);
        assertEquals("the only unit stays", Arrays.asList(0), AppPrefs.getMultipleMeasurementTypes(context));
        AppPrefs.toggleMeasurementType(context, 1);
        AppPrefs.toggleMeasurementType(context, 2);
        // Trace: [0] became [0, 1], then [0, 1, 2]; adding 5 drops 0, the oldest, giving [1, 2,
        // 5].
        AppPrefs.toggleMeasurementType(context, 5);
        assertEquals("the oldest makes room", Arrays.asList(1, 2, 5), AppPrefs.getMultipleMeasurementTypes(context));
        // Toggling a chosen unit removes it.
        AppPrefs.toggleMeasurementType(context, 2);
        assertEquals(Arrays.asList(1, 5), AppPrefs.getMultipleMeasurementTypes(context));
    }
}
