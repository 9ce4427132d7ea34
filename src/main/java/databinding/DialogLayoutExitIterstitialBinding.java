package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_layout_exit_iterstitial, root tag "layout/dialog_layout_exit_iterstitial_0".
 * Its screen reads no views yet.
 */
public class DialogLayoutExitIterstitialBinding extends ViewDataBinding {
    public DialogLayoutExitIterstitialBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
