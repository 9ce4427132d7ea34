package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_fab_measurement, root tag "layout/dialog_fab_measurement_0".
 * Its screen reads no views yet.
 */
public class DialogFabMeasurementBinding extends ViewDataBinding {
    public DialogFabMeasurementBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
