/*
 * Concrete binding for fragment_saved_measure. It adds nothing, and passes both arguments to
 * FragmentSavedMeasureBinding, which finds the views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The FragmentSavedMeasureBinding that DataBinderMapperImpl creates for fragment_saved_measure. */
public class FragmentSavedMeasureBindingImpl extends FragmentSavedMeasureBinding {

    public FragmentSavedMeasureBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
