package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The FragmentSavedMeasureBinding that DataBinderMapperImpl creates for fragment_saved_measure. */
public class FragmentSavedMeasureBinding2 extends FragmentSavedMeasureBinding {

    public FragmentSavedMeasureBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
