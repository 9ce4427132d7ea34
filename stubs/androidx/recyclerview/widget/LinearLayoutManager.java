// Stand-in for AndroidX's LinearLayoutManager. The stand-in RecyclerView lays its rows out vertically,
// the one orientation the app asks for.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != VERTICAL) throw new UnsupportedOperationException("Only vertical lists are laid out");
    }
}
