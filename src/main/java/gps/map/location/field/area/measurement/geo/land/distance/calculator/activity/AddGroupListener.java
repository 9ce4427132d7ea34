/*
 * Handles the confirm tap of the add-group dialog. It checks the typed name against the groups
 * list that GroupsActivity owns, appends a new group with a random id, and saves the whole list as
 * JSON. It then refreshes the adapter, the empty state and the activity before closing the dialog.
 * The list is shared with the activity, so the adapter and the saved preference must be updated
 * after every change to it, and this method does that in order.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.ConnectivityUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

import java.util.Iterator;
import java.util.Random;

final class AddGroupListener implements View.OnClickListener {

    final TextInputLayout nameLayout;
    final Dialog dialog;
    /**
     * Only the first entry is read, as the colour of every group created here.
     */
    final int[] colors;
    final EditText nameInput;
    final GroupsActivity groupsActivity;

    AddGroupListener(GroupsActivity groupsActivity, EditText editText, int[] colors, Dialog dialog, TextInputLayout textInputLayout) {
        this.groupsActivity = groupsActivity;
        this.nameInput = editText;
        this.colors = colors;
        this.dialog = dialog;
        this.nameLayout = textInputLayout;
    }

    @Override
    public void onClick(View view) {
        GroupsActivity activity = this.groupsActivity;
        KeyboardUtils.hideKeyboard(activity.context);
        EditText editText = this.nameInput;
        // Only a zero-length name is rejected. Any other text, including spaces, goes on to the
        // duplicate check.
        if (!editText.getText().toString().isEmpty()) {
            // When there is no connection the method returns with no message, and the dialog stays
            // open.
            if (ConnectivityUtils.isConnected(this.groupsActivity.context)) {
                boolean exists = false;
                // The name check ignores case, so "Farm" clashes with an existing "farm".
                Iterator<ModelGroup> it = this.groupsActivity.groups.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getGroupname().equalsIgnoreCase(editText.getText().toString())) {
                            exists = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Random six-digit group id, drawn again once on a clash
                Random random = new Random();
                // nextInt(900000) gives 0 to 899999, and adding 100000 shifts this to 100000 to
                // 999999.
                int nextInt = random.nextInt(900000) + 100000;
                Iterator<ModelGroup> idIterator = this.groupsActivity.groups.iterator();
                while (true) {
                    if (idIterator.hasNext()) {
                        if (nextInt == idIterator.next().getGroupid()) {
                            nextInt = random.nextInt(900000) + 100000;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!exists) {
                    // The name is read again from the field and stored with the id drawn above and
                    // the first colour.
                    this.groupsActivity.groups.add(new ModelGroup(editText.getText().toString(), nextInt, true, true, this.colors[0]));
                } else {
                    // With a duplicate name the error is set and the dialog stays open to show it.
                    editText.setError(this.groupsActivity.getString(R.string.group_name_alreafy_exists));
                    return;
                }
                // The whole list is serialised and stored under the "GroupList" preference key,
                // replacing the previous value.
                MyApplication.getInstance().setPreference(new Gson().toJson(this.groupsActivity.groups), "GroupList");
                this.groupsActivity.groupAdapter.notifyDataSetChanged();
                this.groupsActivity.updateEmptyState();
                // The dialog is dismissed only after the list is saved and the adapter is
                // notified.
                this.dialog.dismiss();
                this.groupsActivity.refreshGroups();
                this.groupsActivity.onGroupsChanged();
                return;
            }
            return;
        }
        // The empty-name error is set on the layout, while the duplicate-name error is set on the
        // EditText itself.
        this.nameLayout.setError(this.groupsActivity.getString(R.string.please_enter_group_name));
    }
}
