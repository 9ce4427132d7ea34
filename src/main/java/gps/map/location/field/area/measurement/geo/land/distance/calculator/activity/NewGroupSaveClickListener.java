/*
 * Validates the name typed in the preview's new-group dialog, appends a group with a random id and
 * the chosen color to the stored groups, and rewrites the "GroupList" JSON. The dialog is
 * dismissed before showSaveDialog runs, so the reopened save dialog reads the list that now holds
 * the new group.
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
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

import java.util.List;
import java.util.Random;

/**
 * Save button of the preview's new-group dialog: stores the group under "GroupList", then opens
 * the save dialog again, which puts back the typed text and selects the new group.
 */
final class NewGroupSaveClickListener implements View.OnClickListener {
    final PreviewKMlActivity activity;
    final EditText nameInput;
    /**
     * A one-element array read only when Save is pressed, so the color it holds at that moment is
     * the one stored.
     */
    final int[] colorHolder;
    final Dialog dialog;
    final TextInputLayout nameLayout;

    NewGroupSaveClickListener(PreviewKMlActivity activity, EditText nameInput, int[] colorHolder, Dialog dialog, TextInputLayout nameLayout) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.colorHolder = colorHolder;
        this.dialog = dialog;
        this.nameLayout = nameLayout;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity);
        String name = nameInput.getText().toString();
        // An empty name puts the error on the TextInputLayout and stores nothing; a name of only
        // spaces is not empty and passes.
        if (name.isEmpty()) {
            nameLayout.setError(activity.getString(R.string.please_enter_group_name));
            return;
        }
        List<ModelGroup> groups = MyApplication.getGroups(activity);
        for (ModelGroup group : groups) {
            // The comparison ignores case, so "Field" clashes with a stored "field"; this error
            // goes on the EditText itself.
            if (group.getGroupname().equalsIgnoreCase(name)) {
                nameInput.setError(activity.getString(R.string.group_name_already_exists));
                return;
            }
        }
        // The id falls in 100000 to 999999 and is not compared with existing group ids.
        groups.add(new ModelGroup(name, new Random().nextInt(900000) + 100000, true, true, colorHolder[0]));
        MyApplication.getInstance().setPreference(new Gson().toJson(groups), "GroupList");
        dialog.dismiss();
        activity.showSaveDialog();
    }
}
