package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_success_in_app, root tag "layout/dialog_success_in_app_0".
 * Its screen reads no views yet.
 */
public class DialogSuccessInAppBinding extends ViewDataBinding {
    public DialogSuccessInAppBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
