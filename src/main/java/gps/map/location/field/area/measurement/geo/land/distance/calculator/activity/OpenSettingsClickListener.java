/*
 * Opens the system app-details settings page for this app's own package, then logs a click event.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class OpenSettingsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenSettingsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.context);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task rather than stacking
        // it in this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI built from this app's package name selects whose details page opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        MyApplication.logEvent(activity.context, "click_open_system_settings");
    }
}
