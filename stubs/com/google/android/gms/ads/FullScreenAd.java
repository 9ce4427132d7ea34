// Stand-in for what Google Mobile Ads' full-screen ads (AppOpenAd, InterstitialAd) share: nothing
// is fetched or drawn. A load fills only when a test armed it (the subclass's fillNextLoad), else
// it fails with "no fill"; show() reports the ad as shown, and it stays on screen until a test
// calls dismissShownAd(). Results arrive on the main looper, as the service's do.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {

    private static FullScreenAd shownAd;

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownAd = this;
        FullScreenContentCallback shownCallback = callback;
        if (shownCallback != null) {
            new Handler(Looper.getMainLooper()).post(shownCallback::onAdShowedFullScreenContent);
        }
    }

    /** Test-facing: the user closes the full-screen ad that is on screen. */
    public static void dismissShownAd() {
        FullScreenAd ad = shownAd;
        shownAd = null;
        if (ad != null && ad.callback != null) {
            ad.callback.onAdDismissedFullScreenContent();
        }
    }

    /** Hands ad to callback, or "no fill" when ad is null. */
    protected static <T> void deliver(T ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
