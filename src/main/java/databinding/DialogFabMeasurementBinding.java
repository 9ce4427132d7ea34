package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout dialog_fab_measurement, root tag "layout/dialog_fab_measurement_0".
 * Its views are looked up by id from the root.
 */
public class DialogFabMeasurementBinding extends ViewDataBinding {
    public final Button btnManual;
    public final Button btnGps;

    public DialogFabMeasurementBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        btnManual = root.findViewById(R.id.btnManual);
        btnGps = root.findViewById(R.id.btnGps);
    }
}
