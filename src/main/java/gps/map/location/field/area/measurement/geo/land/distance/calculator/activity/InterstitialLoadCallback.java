package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The home screen's interstitial load callback: a loaded ad is held on the screen with its dismiss
 * callback (which reaches the screen through owner.activity); a failed load clears it.
 */
final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final HomeActivity owner;

    InterstitialLoadCallback(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        super.onAdLoaded(loadedAd);
        owner.interstitialAd = loadedAd;
        loadedAd.setFullScreenContentCallback(new InterstitialDismissCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        owner.interstitialAd = null;
    }
}
