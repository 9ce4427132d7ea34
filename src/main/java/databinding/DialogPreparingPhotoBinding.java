package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_preparing_photo, root tag "layout/dialog_preparing_photo_0".
 * Its screen reads no views yet.
 */
public class DialogPreparingPhotoBinding extends ViewDataBinding {
    public DialogPreparingPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
