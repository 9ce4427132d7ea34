/*
 * Dismiss listener with an empty body, so attaching it adds no action when a dialog closes.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener {

    public EmptyDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
