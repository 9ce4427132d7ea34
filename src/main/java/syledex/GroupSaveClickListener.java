/*
 * Handles the group dialog's save button: it hides the keyboard, stores the fragment's group list
 * as JSON under the "GroupList" preference, then reloads the fragment and closes the dialog.
 */
package syledex;

import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

import java.util.ArrayList;

final class GroupSaveClickListener implements View.OnClickListener {

        final SyleDexFragment host;

        final Dialog dialog;

        public void onClick(View v) {
            KeyboardUtils.hideKeyboard(host.activity);
            // Copying leaves host.groups as it is; onResume puts a synthetic "All" group at index
            // 0, and the removal below keeps that entry out of what is saved.
            ArrayList tempGroups = new ArrayList(host.groups);

            // Remove the first element from tempGroups if tempGroups is not empty
            try {
                if (tempGroups.size() > 0) {
                    tempGroups.remove(0);
                }
            } catch (Exception ex) {
            }

            // Save the remaining groups
            MyApplication.getInstance().setPreference(new Gson().toJson(tempGroups), "GroupList");

            // onResume rebuilds host.groups from storage, so it has to run after the preference is
            // written to show the saved state.
            host.onResume();
            dialog.dismiss();
        }
    GroupSaveClickListener(SyleDexFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    }
