/*
 * Implements a dialog click listener that dismisses the dialog on every button press, whichever
 * button index arrives.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button is pressed.
 */
final class DialogButtonDismissListener implements DialogInterface.OnClickListener {
    public DialogButtonDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored.
        dialogInterface.dismiss();
    }
}
