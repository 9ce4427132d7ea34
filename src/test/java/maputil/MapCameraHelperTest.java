/*
 * Checks MapCameraHelper.fitToPoints on a GoogleMap backed by a 400 by 800 view: afterwards the
 * camera sits between the points and every point lies inside the visible corners.
 */
package maputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapCameraHelperTest {

    @Test
    public void fittingShowsEveryPointAroundTheirMiddle() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 800);
        GoogleMap map = new GoogleMap(view);
        List<LatLng> points = Arrays.asList(new LatLng(23.01, 72.50), new LatLng(23.05, 72.58), new LatLng(22.98, 72.55));

        MapCameraHelper.fitToPoints(10, points, map);

        LatLng target = map.getCameraPosition().target;
        assertTrue(target.latitude > 22.98 && target.latitude < 23.05);
        // 72.54 is the midpoint of the longitude range 72.50 to 72.58; latitude is checked only to
        // lie between 22.98 and 23.05.
        assertEquals(72.54, target.longitude, 1e-9);
        LatLng topLeft = map.getProjection().fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = map.getProjection().fromScreenLocation(new Point(400, 800));
        for (LatLng point : points) {
            // Screen y grows downward, so the top-left corner has the highest latitude and the
            // lowest longitude.
            assertTrue(point + " in view", point.latitude < topLeft.latitude && point.latitude > bottomRight.latitude);
            assertTrue(point + " in view", point.longitude > topLeft.longitude && point.longitude < bottomRight.longitude);
        }
        // At 20 px in from the left edge the map is already east of the westmost point at 72.50,
        // so the longitude span reaches to within 20 px of the side.
        LatLng nearEdge = map.getProjection().fromScreenLocation(new Point(20, 400));
        assertTrue("the widest span fills the view", nearEdge.longitude > 72.50);
    }
}
