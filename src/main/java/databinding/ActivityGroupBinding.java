package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout activity_group, root tag "layout/activity_group_0".
 * Its views are looked up by id from the root.
 */
public class ActivityGroupBinding extends ViewDataBinding {
    public final Button btnAddGroup;
    public final TextView tvNoGroups;
    public final ListView lvGroups;

    public ActivityGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        btnAddGroup = root.findViewById(R.id.btnAddGroup);
        tvNoGroups = root.findViewById(R.id.tvNoGroups);
        lvGroups = root.findViewById(R.id.lvGroups);
    }
}
