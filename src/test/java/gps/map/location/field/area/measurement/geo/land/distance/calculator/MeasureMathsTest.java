/*
 * Checks the static measuring and parsing helpers on MyApplication against cases whose answers can
 * be worked out by hand: a one-kilometre square on the equator, a two-degree run along a meridian,
 * and degree-minute-second input.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasureMathsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void squareGivesAreaInEachUnitAndItsPerimeter() {
        // 1 km in degrees on the earth's mean radius; a square on the equator.
        double d = Math.toDegrees(1000 / 6371009.0);
        List<LatLng> square = Arrays.asList(new LatLng(0, 0), new LatLng(0, d), new LatLng(d, d), new LatLng(d, 0));

        assertEquals("Area: 1000000.00 m<sup>2</sup>, 1.00 km<sup>2</sup>, 247.11 ac",
                MyApplication.formatArea(context, square, Arrays.asList(1, 0, 6), true));
        // The closed ring adds the side from the last corner back to the first, 4 × 1 km. The open
        // path in the next line has only three sides, 3.00 km.
        assertEquals("Perimeter: 4.00 km", MyApplication.formatDistance(context, true, square, 0));
        assertEquals("Distance: 3.00 km", MyApplication.formatDistance(context, false, square, 0));
    }

    @Test
    public void pathGivesItsLengthInTheChosenUnit() {
        // Two degrees along a meridian: 2 * 111195.08 m.
        List<LatLng> path = Arrays.asList(new LatLng(0, 10), new LatLng(1, 10), new LatLng(2, 10));

        // Two degrees of arc, 222390.16 m, divided by 1609.344 m per mile give 138.19 mi.
        assertEquals("Distance: 138.19 mi", MyApplication.formatDistance(context, false, path, 1));
        assertEquals("111195.08 m", MyApplication.getSegmentDistance(context, path, 0, 1, 2));
        assertEquals(1, MyApplication.midPoint(path.get(0), path.get(2)).latitude, 1e-9);
        // Across the 180th meridian the label goes halfway the short way round.
        assertEquals(-180, MyApplication.midPoint(new LatLng(0, 170), new LatLng(0, -170)).longitude, 1e-9);
    }

    @Test
    public void degreesMinutesSecondsTurnSouthAndWestNegative() {
        EditText minutes = new EditText(context);
        minutes.setText(" 30 ");
        double m = MyApplication.parseValue(minutes);

        // 12 + 30/60 + 36/3600 = 12.51, with the padded " 30 " read as 30. The direction only
        // changes the sign.
        assertEquals(12.51, MyApplication.toDecimalDegrees(12, m, 36, "N"), 1e-9);
        assertEquals(-12.51, MyApplication.toDecimalDegrees(12, m, 36, "S"), 1e-9);
        assertEquals(77.25, MyApplication.toDecimalDegrees(77, 15, 0, "E"), 1e-9);
        assertEquals(-77.25, MyApplication.toDecimalDegrees(77, 15, 0, "W"), 1e-9);
    }
}
