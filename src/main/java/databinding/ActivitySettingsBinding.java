package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_settings, root tag "layout/activity_settings_0".
 * Its screen reads no views yet.
 */
public class ActivitySettingsBinding extends ViewDataBinding {
    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
