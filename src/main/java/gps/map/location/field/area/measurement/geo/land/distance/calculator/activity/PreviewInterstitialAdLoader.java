/*
 * Requests an interstitial ad for the preview screen using the ad unit from AppPrefs and stores it
 * on the activity once loaded. It attaches an AdFullScreenCallback built from this loader, so
 * later full-screen events can reach the activity and the exitOnFailure flag. On a failed load the
 * stored ad is set to null, so a null field means no ad is ready.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

final class PreviewInterstitialAdLoader implements Runnable {
    final PreviewKMlActivity activity;
    final AdRequest adRequest;
    /**
     * Read on the load-failure path, and reachable from AdFullScreenCallback through this loader
     * instance.
     */
    final boolean exitOnFailure;

    PreviewInterstitialAdLoader(PreviewKMlActivity activity, AdRequest adRequest, boolean exitOnFailure) {
        this.activity = activity;
        this.adRequest = adRequest;
        this.exitOnFailure = exitOnFailure;
    }

    @Override
    public final void run() {
        // The load is asynchronous: run returns at once and one of the callbacks below fires
        // later, so mInterstitialAd keeps its previous value until then.
        InterstitialAd.load(activity.activity, AppPrefs.getInterOtherAdUnit(activity.activity), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                PreviewInterstitialAdLoader.this.activity.mInterstitialAd = interstitialAd;
                PreviewInterstitialAdLoader.this.activity.mInterstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(PreviewInterstitialAdLoader.this));
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                PreviewInterstitialAdLoader.this.activity.mInterstitialAd = null;
                // Only when exitOnFailure is set does a failed load call exitActivity
                // directly. Otherwise the failure produces no further action.
                if (PreviewInterstitialAdLoader.this.exitOnFailure) {
                    PreviewInterstitialAdLoader.this.activity.exitActivity();
                }
            }
        });
    }
}
