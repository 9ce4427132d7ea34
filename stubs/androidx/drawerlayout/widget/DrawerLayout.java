// Stand-in for AndroidX DrawerLayout: a FrameLayout whose drawers are the children given a
// layout_gravity; open() shows them over the content, close() hides them.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        for (View drawer : drawers()) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
        }
    }

    public void close() {
        for (View drawer : drawers()) drawer.setVisibility(GONE);
    }

    private List<View> drawers() {
        List<View> drawers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) drawers.add(child);
        }
        return drawers;
    }
}
