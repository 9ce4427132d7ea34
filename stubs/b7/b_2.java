// Stand-in for Google Maps' bitmap descriptor: the image a marker shows (zb.a_2.d makes one).
package b7;

import android.graphics.Bitmap;

public final class b_2 {

    private final Bitmap bitmap;

    public b_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
