package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout item_image_slider, root tag "layout/item_image_slider_0".
 * Its screen reads no views yet.
 */
public class ItemImageSliderBinding extends ViewDataBinding {
    public ItemImageSliderBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
