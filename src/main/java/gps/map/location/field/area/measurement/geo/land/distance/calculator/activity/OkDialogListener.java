/*
 * Closes the alert it belongs to on any button; showImportError uses it for its OK button.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.DialogInterface;

final class OkDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
