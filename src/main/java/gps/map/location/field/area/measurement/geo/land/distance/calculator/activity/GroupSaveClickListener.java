/*
 * Validates and saves a new group from the import dialog. An empty name shows an error, and an
 * offline device stops silently. A name equal to an existing group, ignoring case, is rejected.
 * Otherwise a group with a random six-digit id and the held color is appended, the whole list is
 * stored as JSON under "GroupList", the dialog closes and the activity refreshes its list.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.ConnectivityUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

final class GroupSaveClickListener implements View.OnClickListener {
    final List items;
    /**
     * One-element array read only at save time, so a color placed in index 0 after this listener
     * was built is still the one used.
     */
    final int[] colorHolder;
    final Dialog dialog;
    final EditText nameInput;
    final ImportKMLActivity activity;
    final TextInputLayout nameLayout;

    GroupSaveClickListener(ImportKMLActivity activity, EditText nameInput, int[] colorHolder, Dialog dialog, ArrayList items, TextInputLayout nameLayout) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.colorHolder = colorHolder;
        this.dialog = dialog;
        this.items = items;
        this.nameLayout = nameLayout;
    }

    @Override
    public final void onClick(View view) {
        ImportKMLActivity activity2 = activity;
        KeyboardUtils.hideKeyboard(activity2.context);
        EditText editText = nameInput;
        if (editText.getText().toString().isEmpty()) {
            nameLayout.setError(activity2.getString(R.string.please_enter_group_name));
            return;
        }
        // Being offline shows no message here; the method returns and the dialog stays open.
        if (!ConnectivityUtils.isConnected(activity2)) {
            return;
        }
        List<ModelGroup> groups = MyApplication.getGroups(activity2.context);
        Random random = new Random();
        // nextInt(900000) gives 0 to 899999, so adding 100000 yields ids from 100000 to 999999,
        // always six digits.
        int iNextInt = random.nextInt(900000) + 100000;
        boolean z = false;
        Iterator<ModelGroup> it = groups.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().getGroupname().equalsIgnoreCase(editText.getText().toString())) {
                z = true;
                break;
            }
        }
        // On the first group whose id matches, a single new id is drawn and the scan stops; the
        // replacement is not compared against the list again.
        Iterator<ModelGroup> it2 = groups.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            ModelGroup next = it2.next();
            if (iNextInt == next.getGroupid()) {
                iNextInt = random.nextInt(900000) + 100000;
                break;
            }
        }
        if (!z) {
            groups.add(new ModelGroup(editText.getText().toString(), iNextInt, true, true, colorHolder[0]));
        } else {
            // Keep the dialog open so the duplicate-name error stays visible
            editText.setError(activity2.getString(R.string.group_name_already_exists));
            return;
        }
        // The full list, now including the new group, replaces the stored preference, so each
        // successful save grows the stored list by one.
        MyApplication.getInstance().setPreference(new com.google.gson.Gson().toJson(groups), "GroupList");
        dialog.dismiss();
        activity2.refreshGroups((ArrayList) items);
    }
}
