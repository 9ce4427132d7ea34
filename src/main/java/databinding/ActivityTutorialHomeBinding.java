package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_tutorial_home, root tag "layout/activity_tutorial_home_0".
 * Its screen reads no views yet.
 */
public class ActivityTutorialHomeBinding extends ViewDataBinding {
    public ActivityTutorialHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
