/*
 * Dialog button on the KML preview screen that hides the keyboard, closes the current dialog and
 * opens the save dialog in its place.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class DialogDismissClickListener implements View.OnClickListener {
    final PreviewKMlActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(PreviewKMlActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.activity);
        // Dismissing before showSaveDialog keeps only one of the two dialogs on screen.
        dialog.dismiss();
        activity.showSaveDialog();
    }
}
