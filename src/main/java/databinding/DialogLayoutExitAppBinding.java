package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_layout_exit_app, root tag "layout/dialog_layout_exit_app_0".
 * Its screen reads no views yet.
 */
public class DialogLayoutExitAppBinding extends ViewDataBinding {
    public DialogLayoutExitAppBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
