/*
 * Click listener that closes its dialog. Any exception thrown by dismiss is caught and ignored, so
 * the tap never propagates an error.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

    final Dialog dialog;

    CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
