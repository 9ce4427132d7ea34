/*
 * Opens a color picker dialog seeded with index 0 of a one-element array shared with the caller.
 * When the user confirms, it writes the chosen color back into that array and paints the preview
 * view with it.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class ColorPickerClickListener implements View.OnClickListener {
    final TextView colorPreview;
    final int[] selectedColor;
    final Activity activity;

    ColorPickerClickListener(Activity activity, int[] selectedColor, TextView colorPreview) {
        this.activity = activity;
        this.selectedColor = selectedColor;
        this.colorPreview = colorPreview;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity);
        new AmbilWarnaDialog(activity, selectedColor[0], new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public final void onOk(int color) {
                // Only onOk writes to the array. Writing into the shared array rather than a field
                // is what lets the caller read the choice later.
                selectedColor[0] = color;
                colorPreview.setBackgroundColor(color);
            }
        }).show();
    }
}
