/*
 * Click handler on the settings screen that hides the soft keyboard through the activity's
 * context, then passes the activity to MyApplication.openFromSettings, which decides what is
 * opened.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class SettingsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingsClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(this.activity.context);
        MyApplication.openFromSettings(this.activity);
    }
}
