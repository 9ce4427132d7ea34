// Stand-in for Google Maps' camera update: how to work out the camera's new position on a map.
package z6;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.Function;

public final class a_2 {

    final Function<c_2, CameraPosition> target;

    a_2(Function<c_2, CameraPosition> target) {
        this.target = target;
    }
}
