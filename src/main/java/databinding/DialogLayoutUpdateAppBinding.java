package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout dialog_layout_update_app, root tag "layout/dialog_layout_update_app_0".
 * Its views are looked up by id from the root.
 */
public class DialogLayoutUpdateAppBinding extends ViewDataBinding {
    public final Button btnUpdate;
    public final Button btnLater;

    public DialogLayoutUpdateAppBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        btnUpdate = root.findViewById(R.id.btnUpdate);
        btnLater = root.findViewById(R.id.btnLater);
    }
}
