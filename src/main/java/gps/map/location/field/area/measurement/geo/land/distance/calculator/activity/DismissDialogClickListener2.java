package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button is pressed.
 */
final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    public DismissDialogClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
