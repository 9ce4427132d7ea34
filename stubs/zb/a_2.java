// Stand-in for Google Maps' bitmap descriptor factory.
package zb;

import android.graphics.Bitmap;

public final class a_2 {

    public static b7.b_2 d(Bitmap bitmap) {
        return new b7.b_2(bitmap);
    }
}
