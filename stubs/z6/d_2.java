// Stand-in for Google Maps' initializer. The stand-in map has no renderer to load, so it is ready at once.
package z6;

import android.content.Context;

public final class d_2 {

    /** Returns 0: the maps are ready to use. */
    public static int b(Context context) {
        return 0;
    }
}
