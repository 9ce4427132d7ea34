package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout activity_home, root tag "layout/activity_home_0".
 * Its views are looked up by id from the root.
 */
public class ActivityHomeBinding extends ViewDataBinding {
    public final AppBarMainBinding content;
    /** The same include, under the name another version of the screen reads. */
    public final AppBarMainBinding mainLayout;
    public final DrawerLayout menu;
    public final TextView menuSavedMeasures;
    public final TextView menuImportKml;
    public final TextView menuGroups;
    public final TextView menuSettings;
    public final TextView menuRestoreBackup;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        content = new AppBarMainBinding(bindingComponent, root.findViewById(R.id.content));
        mainLayout = content;
        menu = root.findViewById(R.id.menu);
        menuSavedMeasures = root.findViewById(R.id.menuSavedMeasures);
        menuImportKml = root.findViewById(R.id.menuImportKml);
        menuGroups = root.findViewById(R.id.menuGroups);
        menuSettings = root.findViewById(R.id.menuSettings);
        menuRestoreBackup = root.findViewById(R.id.menuRestoreBackup);
    }
}
