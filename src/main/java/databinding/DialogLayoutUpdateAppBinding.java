package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_layout_update_app, root tag "layout/dialog_layout_update_app_0".
 * Its screen reads no views yet.
 */
public class DialogLayoutUpdateAppBinding extends ViewDataBinding {
    public DialogLayoutUpdateAppBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
