package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home screen's measuring tools; they can fade in and out.
 */
public class ToolsMenu extends LinearLayout {

    public ToolsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the visibility; with animate the tools fade to it. */
    public void setVisibility(int visibility, boolean animate) {
        animate().cancel();
        if (!animate || visibility == getVisibility()) {
            setAlpha(1f);
            setVisibility(visibility);
        } else if (visibility == VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f);
        } else {
            animate().alpha(0f).withEndAction(() -> setVisibility(visibility));
        }
    }
}
