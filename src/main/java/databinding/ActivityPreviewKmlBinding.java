package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout activity_preview_kml, root tag "layout/activity_preview_kml_0".
 * Its views are looked up by id from the root.
 */
public class ActivityPreviewKmlBinding extends ViewDataBinding {
    public final FrameLayout mainLayout;
    public final RelativeLayout mainAdContainer;

    public ActivityPreviewKmlBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        mainLayout = root.findViewById(R.id.mainLayout);
        mainAdContainer = root.findViewById(R.id.mainAdContainer);
    }
}
