/*
 * Shows the stored groups as a list of their names and opens a dialog to add a new group. On start
 * the activity fills its group list from MyApplication.getGroups, which backs an ArrayAdapter on
 * the list view, and shows a label while the list is empty. The add button builds the group dialog
 * and hands its save, cancel and close buttons to listener objects that are given this activity,
 * the dialog and its fields.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import databinding.ActivityGroupBinding;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored groups ("GroupList") and adds new ones through the group dialog.
 */
public class GroupsActivity extends AppCompatActivity {

    GroupsActivity context;
    /**
     * Stays the same list object for the activity's life, because the adapter is built over this
     * list; refreshGroups changes its contents in place.
     */
    final List<ModelGroup> groups = new ArrayList<>();
    ArrayAdapter<ModelGroup> groupAdapter;
    ActivityGroupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityGroupBinding) DataBindingUtil.setContentView(R.layout.activity_group, this);
        context = this;
        groupAdapter = new ArrayAdapter<ModelGroup>(this, android.R.layout.simple_list_item_1, groups) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates simple_list_item_1, whose root view is a TextView, so the
                // cast holds; the text is then replaced with the group name.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getGroupname());
                return row;
            }
        };
        binding.lvGroups.setAdapter(groupAdapter);
        binding.btnAddGroup.setOnClickListener(v -> showNewGroupDialog());
        // Comes last because it needs both groupAdapter and binding to be set.
        refreshGroups();
    }

    void refreshGroups() {
        // The list is cleared before it is refilled, so groups read again are not added twice.
        groups.clear();
        groups.addAll(MyApplication.getGroups(context));
        // Notified only after the list has changed, so the list view draws the new contents.
        groupAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    void updateEmptyState() {
        // With zero groups the label is VISIBLE; with one or more it is GONE.
        binding.tvNoGroups.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Marks the measures as changed, so the screens that show them load them again. */
    void onGroupsChanged() {
        AppPrefs.setChangesInMeasures(context, true);
    }

    void showNewGroupDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_group);
        // A one-element array lets the colour listener and the save listener share one colour
        // slot, which starts at the colour drawn on colorView.
        int[] colors = {-8392689};
        TextView colorView = dialog.findViewById(R.id.tvGroupColor);
        colorView.setBackgroundColor(colors[0]);
        colorView.setOnClickListener(new ColorPickerClickListener(this, colors, colorView));
        // The dialog's ad container is hidden on this screen.
        dialog.findViewById(R.id.llAdContainer).setVisibility(View.GONE);
        // The save listener gets the name field, the shared colour slot, the dialog and the name
        // field's input layout.
        dialog.findViewById(R.id.btnGroupSave).setOnClickListener(new AddGroupListener(this,
                dialog.findViewById(R.id.etFileName), colors, dialog, dialog.findViewById(R.id.til_filename)));
        dialog.findViewById(R.id.btnGroupCancel).setOnClickListener(new GroupsDialogCancelListener(this, dialog));
        dialog.findViewById(R.id.ivCloseExitGroup).setOnClickListener(new CloseDialogListener(dialog));
        dialog.show();
    }
}
