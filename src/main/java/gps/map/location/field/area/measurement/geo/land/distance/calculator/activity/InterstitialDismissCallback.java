/*
 * Reacts to a full-screen interstitial ending, whether dismissed by the user or unable to show,
 * with identical steps on both paths. Through its load callback's owner it reaches the activity,
 * drops the stored ad, resets the app-wide showing flag and calls onInterstitialClosed last.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;

final class InterstitialDismissCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback owner;

    InterstitialDismissCallback(InterstitialLoadCallback loadCallback) {
        this.owner = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        this.owner.owner.activity.interstitialAd = null;
        // Reset on failure as well as on dismissal, so the shared flag does not stay set after an
        // ad that never appeared.
        AppOpenManager.isShowingAd = false;
        this.owner.owner.activity.onInterstitialClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        this.owner.owner.activity.interstitialAd = null;
        AppOpenManager.isShowingAd = false;
        this.owner.owner.activity.onInterstitialClosed();
    }
}
