/*
 * Handles a settings-screen click that opens one profile on Twitter. It hides the keyboard first
 * and ends with a toast if nothing on the device can open the profile.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class OpenTwitterClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenTwitterClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity.context);
        // Try the Twitter app first, then fall back to the browser
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the twitter:
            // scheme, which moves control to the web fallback.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=exampleaccount")));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/#!/exampleaccount")));
            } catch (Exception e2) {
                // Reached only when both intents fail.
                Toast.makeText(activity.context, activity.getString(R.string.no_app_install_to_open), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
