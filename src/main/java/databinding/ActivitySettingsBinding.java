/*
 * Holds the settings screen's views, each looked up once by id when the binding is made: text rows
 * for area unit, distance unit, language and groups, a notification check box, and three further
 * text rows.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout activity_settings, root tag "layout/activity_settings_0".
 * Its views are looked up by id from the root.
 */
public class ActivitySettingsBinding extends ViewDataBinding {
    public final TextView tvAreaUnit;
    public final TextView tvDistanceUnit;
    public final TextView tvLanguage;
    public final TextView tvGroups;
    public final CheckBox cbNotification;
    public final TextView tvOpenSettings;
    public final TextView tvTwitter;
    public final TextView tvFacebook;

    /**
     * Every field is final and set only here, so the root must come from a layout that holds these
     * ids. Any id it lacks leaves its field null.
     */
    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        tvAreaUnit = root.findViewById(R.id.tvAreaUnit);
        tvDistanceUnit = root.findViewById(R.id.tvDistanceUnit);
        tvLanguage = root.findViewById(R.id.tvLanguage);
        tvGroups = root.findViewById(R.id.tvGroups);
        cbNotification = root.findViewById(R.id.cbNotification);
        tvOpenSettings = root.findViewById(R.id.tvOpenSettings);
        tvTwitter = root.findViewById(R.id.tvTwitter);
        tvFacebook = root.findViewById(R.id.tvFacebook);
    }
}
