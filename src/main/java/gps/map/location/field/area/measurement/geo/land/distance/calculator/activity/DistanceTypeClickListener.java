/*
 * Opens the distance-unit picker from settings: it hides the keyboard, runs the activity's shared
 * setting-click step, then calls showUnitDialog with the "distance" key to pick the unit list.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class DistanceTypeClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DistanceTypeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.activity);
        activity.onSettingClick();
        activity.showUnitDialog("distance");
    }
}
