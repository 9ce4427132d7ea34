package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout activity_syledex, root tag "layout/activity_syledex_0".
 * Its views are looked up by id from the root.
 */
public class ActivitySavedmeasureBinding extends ViewDataBinding {
    public final FrameLayout progressLayout;

    public ActivitySavedmeasureBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        progressLayout = root.findViewById(R.id.progressLayout);
    }
}
