package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_group, root tag "layout/activity_group_0".
 * Its screen reads no views yet.
 */
public class ActivityGroupBinding extends ViewDataBinding {
    public ActivityGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
