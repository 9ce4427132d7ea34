/*
 * Holds the import screen's views, found by id in the inflated root: a progress overlay, the list
 * of entries, and the text shown when that list is empty.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout activity_importkml, root tag "layout/activity_importkml_0".
 * Its views are looked up by id from the root.
 */
public class ActivityImportkmlBinding extends ViewDataBinding {
    public final FrameLayout progressLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    /**
     * findViewById returns null for an id the layout lacks, so the matching field stays null in
     * that case.
     */
    public ActivityImportkmlBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        progressLayout = root.findViewById(R.id.progressLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
