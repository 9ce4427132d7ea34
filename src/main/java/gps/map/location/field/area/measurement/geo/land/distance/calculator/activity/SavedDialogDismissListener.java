/*
 * When the save dialog closes, shows the banner ad container only if ads are enabled, banners are
 * on and the dialog native ad is off. It never hides the container.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.DialogInterface;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

final class SavedDialogDismissListener implements DialogInterface.OnDismissListener {

    final HomeActivity activity;

    SavedDialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (AppPrefs.isAdShow(activity.activity)) {
            if (AppPrefs.isShowBanner(activity.activity) && !AppPrefs.isShowDialogNative(activity.activity)) {
                activity.binding.content.adContainer.setVisibility(View.VISIBLE);
            }
        }
    }
};
