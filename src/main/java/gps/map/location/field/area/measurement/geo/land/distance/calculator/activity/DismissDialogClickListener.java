/*
 * Click handler that hides the soft keyboard, using the import activity's context, and then
 * dismisses the dialog it was built with.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ImportKMLActivity activity;

    DismissDialogClickListener(ImportKMLActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.context);
        dialog.dismiss();
    }
}
