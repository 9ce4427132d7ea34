/*
 * Cancel button of the groups dialog. It hides the keyboard using the activity's context and
 * closes the dialog, without touching the groups list.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class GroupsDialogCancelListener implements View.OnClickListener {

    final GroupsActivity activity;
    final Dialog dialog;

    GroupsDialogCancelListener(GroupsActivity groupsActivity, Dialog dialog) {
        this.activity = groupsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(this.activity.context);
        this.dialog.dismiss();
    }
}
