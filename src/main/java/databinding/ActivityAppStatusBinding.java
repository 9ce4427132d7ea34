package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_app_status, root tag "layout/activity_app_status_0".
 * Its screen reads no views yet.
 */
public class ActivityAppStatusBinding extends ViewDataBinding {
    public ActivityAppStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
