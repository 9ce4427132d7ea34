/*
 * Inflates the saved-measures fragment layout through data binding and checks that the generated
 * binding holds that layout's own views. It then asks the mapper for a binder on the same root
 * under different tags and layout ids. A tag naming another layout is refused with
 * IllegalArgumentException, and a missing tag with a RuntimeException. A call with the item_unit
 * layout id gets null.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import databinding.FragmentSavedMeasureBinding;
import databinding.FragmentSavedMeasureBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bindings come from the mapper only for a layout's own tagged root. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void bindsTaggedRootAndRefusesWrongTag() {
        // Inflated and bound as SyleDexFragment does it.
        FragmentSavedMeasureBinding binding = (FragmentSavedMeasureBinding) DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.fragment_saved_measure, null);
        View root = binding.getRoot();
        assertTrue(binding instanceof FragmentSavedMeasureBindingImpl);
        // assertSame checks identity, so each binding field must be the very view found in the
        // inflated tree.
        assertSame(root.findViewById(R.id.recyclerView), binding.recyclerView);
        assertSame(root.findViewById(R.id.emptyView), binding.emptyView);

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        root.setTag("layout/activity_home_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.fragment_saved_measure));
        root.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.fragment_saved_measure));
        assertNull(mapper.getDataBinder(null, root, R.layout.item_unit));
    }
}
