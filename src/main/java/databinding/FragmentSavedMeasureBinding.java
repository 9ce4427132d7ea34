package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout fragment_saved_measure, root tag "layout/fragment_saved_measure_0".
 * Its views are looked up by id from the root.
 * FragmentSavedMeasureBindingImpl is the class the mapper creates.
 */
public abstract class FragmentSavedMeasureBinding extends ViewDataBinding {
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    protected FragmentSavedMeasureBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        emptyView = root.findViewById(R.id.emptyView);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
