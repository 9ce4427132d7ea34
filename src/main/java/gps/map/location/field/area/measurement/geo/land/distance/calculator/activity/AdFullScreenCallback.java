/*
 * Full-screen callback for the preview screen's interstitial. Whether the ad is closed or fails to
 * show, it drops the activity's ad reference, clears the global ad-showing flag and leaves the
 * activity, so the exit happens in either case.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;

final class AdFullScreenCallback extends FullScreenContentCallback {
    final PreviewInterstitialAdLoader owner;

    AdFullScreenCallback(PreviewInterstitialAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Cleared before exiting so the spent ad object is not reused.
        owner.activity.mInterstitialAd = null;
        AppOpenManager.isShowingAd = false;
        owner.activity.exitActivity();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        owner.activity.mInterstitialAd = null;
        AppOpenManager.isShowingAd = false;
        owner.activity.exitActivity();
    }
}
