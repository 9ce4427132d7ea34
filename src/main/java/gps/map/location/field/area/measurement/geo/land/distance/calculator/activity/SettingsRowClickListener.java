/*
 * Settings-screen click handler that holds only the activity reference and passes all work to
 * SettingActivity.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

/**
 * Hides the keyboard, runs toggleNotification on SettingActivity, then calls refreshSettings, in that
 * order.
 */
final class SettingsRowClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingsRowClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.context);
        SettingActivity.toggleNotification(activity);
        // The refresh comes after the toggle so the redrawn screen reflects the state the toggle
        // has just changed.
        activity.refreshSettings();
    }
}
