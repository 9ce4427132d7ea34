/*
 * Save button on the KML preview screen. It hides the keyboard; only when the device is online
 * does it open the save dialog if the point count suits the measure type, or show a measure error
 * otherwise.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.ConnectivityUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class MeasureSaveClickListener implements View.OnClickListener {
    final PreviewKMlActivity activity;

    MeasureSaveClickListener(PreviewKMlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.activity);
        if (ConnectivityUtils.isConnected(activity.activity)) {
            // Area needs at least 3 points, distance at least 2, point exactly 1. For example, a
            // distance with one point or an unknown type shows the error; offline taps do nothing.
            if (activity.points.size() > 0 && (
                    (activity.measureType.equalsIgnoreCase("area") && activity.points.size() >= 3) ||
                            (activity.measureType.equalsIgnoreCase("distance") && activity.points.size() >= 2) ||
                            (activity.measureType.equalsIgnoreCase("point") && activity.points.size() == 1))) {
                activity.showSaveDialog();
            } else {
                MyApplication.showMeasureError(activity.activity);
            }
        }
    }
}
