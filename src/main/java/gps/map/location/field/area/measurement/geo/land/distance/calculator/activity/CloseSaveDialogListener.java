/*
 * Dismisses the dialog given at construction on any click; showSaveDialog attaches it to the save
 * dialog's close icon.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

final class CloseSaveDialogListener implements View.OnClickListener {

    final Dialog dialog;

    CloseSaveDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
