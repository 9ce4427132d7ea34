/*
 * Dismisses its dialog on any click and drops any exception the dismiss throws; showUnitDialog
 * attaches it to the unit dialog's close icon.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {

    final Dialog dialog;

    DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // do nothing
        }
    }
}
