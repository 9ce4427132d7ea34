package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout activity_restorebackup, root tag "layout/activity_restorebackup_0".
 * Its views are looked up by id from the root.
 */
public class ActivityRestorebackupBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    /** The same progress bar, under the name the failure path reads. */
    public final ProgressBar progressView;

    public ActivityRestorebackupBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        progressBar = root.findViewById(R.id.progressBar);
        progressView = progressBar;
    }
}
