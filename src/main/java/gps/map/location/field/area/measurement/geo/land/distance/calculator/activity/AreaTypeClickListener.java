/*
 * Opens the area-unit picker from settings: it hides the keyboard, runs the activity's shared
 * setting-click step, then calls showUnitDialog with the "area" key, which chooses which unit list
 * appears.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class AreaTypeClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AreaTypeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.activity);
        activity.onSettingClick();
        activity.showUnitDialog("area");
    }
}
