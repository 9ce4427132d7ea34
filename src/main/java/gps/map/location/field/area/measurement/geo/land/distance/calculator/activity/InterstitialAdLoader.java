/*
 * Loads an interstitial for the settings screen with the ad unit from AppPrefs. On success the ad
 * is stored on the activity and given a dismiss callback. On failure the stored ad is cleared, and
 * when reloadOnFail is set SettingActivity.reloadInterstitialAd is called.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

final class InterstitialAdLoader implements Runnable {
    final SettingActivity activity;
    final AdRequest adRequest;
    final boolean reloadOnFail;

    InterstitialAdLoader(SettingActivity activity, AdRequest adRequest, boolean reloadOnFail) {
        this.activity = activity;
        this.adRequest = adRequest;
        this.reloadOnFail = reloadOnFail;
    }

    @Override
    public final void run() {
        InterstitialAd.load(activity.activity,
                AppPrefs.getInterOtherAdUnit(activity.activity),
                adRequest,
                new AlternateInterstitialLoadCallback(this) {
                    @Override
                    public final void onAdLoaded(InterstitialAd loadedAd) {
                        super.onAdLoaded(loadedAd);
                        activity.interstitialAd = loadedAd;
                        // Inside the anonymous class, this is the load callback rather than the
                        // loader, so the dismiss callback is linked to the callback.
                        activity.interstitialAd.setFullScreenContentCallback(new AlternateInterstitialDismissCallback(this));
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        // Cleared so an older ad is not kept after a failed load.
                        activity.interstitialAd = null;
                        if (reloadOnFail) SettingActivity.reloadInterstitialAd(activity);
                    }
                });
    }
}
