// Stand-in for Google Maps' initializer. The stand-in map has no renderer to load, so it is ready at once.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    /** Returns 0: the maps are ready to use. */
    public static int initialize(Context context) {
        return 0;
    }
}
