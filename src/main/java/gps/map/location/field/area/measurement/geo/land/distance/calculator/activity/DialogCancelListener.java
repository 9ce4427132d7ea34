/*
 * Dismisses its dialog on any click and ignores any exception from the dismiss; showUnitDialog
 * attaches it to the unit dialog's cancel button.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

    final Dialog dialog;

    DialogCancelListener(Dialog dialog) {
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
