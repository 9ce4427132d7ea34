/*
 * Opens a Facebook page from the settings screen. It first tries an app deep link and, if starting
 * that activity throws, falls back to a web URL. If that also throws, a short toast says no app
 * can open it.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class FacebookClickListener implements View.OnClickListener {
    final SettingActivity activity;

    FacebookClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.context);
        // startActivity throws ActivityNotFoundException when no app handles the intent, and that
        // exception is what moves control to the next fallback.
        try {
            // The event is logged inside the first try, so it is recorded once per click even when
            // the deep link then fails.
            MyApplication.logEvent(activity.context, "facebook_click");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/PAGE_ID"));
            AppOpenManager.skipNextShow = false;
            activity.startActivity(intent);
        } catch (Exception unused) {
            try {
                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/example-page-PAGE_ID"));
                AppOpenManager.skipNextShow = false;
                activity.startActivity(webIntent);
            } catch (Exception unused2) {
                Toast.makeText(activity.context, activity.getString(R.string.no_app_install_to_open), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
