package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout dialog_success_in_app, root tag "layout/dialog_success_in_app_0".
 * Its views are looked up by id from the root.
 */
public class DialogSuccessInAppBinding extends ViewDataBinding {
    public final Button btnOk;

    public DialogSuccessInAppBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        btnOk = root.findViewById(R.id.btnOk);
    }
}
