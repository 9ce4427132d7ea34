package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout toolbar_main_new_app, root tag "layout/toolbar_main_new_app_0".
 * Its screen reads no views yet.
 */
public class ToolbarMainNewAppBinding extends ViewDataBinding {
    public ToolbarMainNewAppBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
