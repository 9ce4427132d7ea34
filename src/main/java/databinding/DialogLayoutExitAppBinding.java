package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout dialog_layout_exit_app, root tag "layout/dialog_layout_exit_app_0".
 * Its views are looked up by id from the root.
 */
public class DialogLayoutExitAppBinding extends ViewDataBinding {
    public final RelativeLayout adContainer;
    public final Button btnExit;
    public final Button btnCancel;

    public DialogLayoutExitAppBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        adContainer = root.findViewById(R.id.adContainer);
        btnExit = root.findViewById(R.id.btnExit);
        btnCancel = root.findViewById(R.id.btnCancel);
    }
}
