/*
 * Click handler for the import dialog that hides the soft keyboard through the activity's context
 * and then dismisses the dialog.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class ImportDialogCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final ImportKMLActivity activity;

    ImportDialogCancelListener(ImportKMLActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.context);
        dialog.dismiss();
    }
}
