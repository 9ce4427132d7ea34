/*
 * Relays full-screen ad events back to AppOpenManager: showing sets the shared isShowingAd flag,
 * and dismissal clears the shown ad, resets that flag and starts loading the next one.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    final AppOpenManager appOpenManager;

    AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before loadAd, because loadAd returns early while an ad still counts as
        // available.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
