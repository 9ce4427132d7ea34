// Stand-in for AndroidX's LinearLayoutManager, under the short member names the app calls. The
// stand-in RecyclerView lays its rows out vertically, the one orientation the app asks for.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation) {
        P1(orientation);
    }

    /** setOrientation. */
    public void P1(int orientation) {
        if (orientation != VERTICAL) throw new UnsupportedOperationException("Only vertical lists are laid out");
    }
}
