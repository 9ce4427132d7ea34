// Stand-in for AndroidX Core's ColorUtils under its short name a_2.
package androidx.core.graphics;

public final class a_2 {

    /** setAlphaComponent: the colour with its alpha (0..255) replaced. */
    public static int e(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
