package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout activity_tutorial_home, root tag "layout/activity_tutorial_home_0".
 * Its views are looked up by id from the root.
 */
public class ActivityTutorialHomeBinding extends ViewDataBinding {
    public final Button btnStart;

    public ActivityTutorialHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        btnStart = root.findViewById(R.id.btnStart);
    }
}
