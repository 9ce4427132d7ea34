/*
 * Implements a view click listener that dismisses the dialog it was built with when the view is
 * tapped.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog when the view is clicked.
 */
final class DialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;

    DialogCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any Exception from dismiss is caught and dropped, so a failed dismiss does not escape
        // the click.
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
