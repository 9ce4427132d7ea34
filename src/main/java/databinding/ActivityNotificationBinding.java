package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_notification, root tag "layout/activity_notification_0".
 * Its screen reads no views yet.
 */
public class ActivityNotificationBinding extends ViewDataBinding {
    public ActivityNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
