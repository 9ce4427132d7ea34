// Stand-in for Facebook Audience Network's InterstitialAd (an ad service): loads and draws nothing.
// A load fills only when a test armed it with InterstitialAd.fillNextLoad(), else the listener
// hears onError with NO_FILL; results arrive on the main looper, as the service's do. show() on a
// filled ad reports it displayed, and it stays on screen until a test calls dismissShownAd().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private static boolean fillNext;
    private static InterstitialAd shownAd;

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** Test-facing: the next load (one only) fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** Test-facing: the user closes the interstitial that is on screen. */
    public static void dismissShownAd() {
        InterstitialAd ad = shownAd;
        shownAd = null;
        if (ad != null) {
            ad.listener.onInterstitialDismissed(ad);
        }
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        boolean fills = fillNext;
        fillNext = false;
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fills;
            if (fills) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Shows a filled ad once; false when there is none to show. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shownAd = this;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;
    }

    public static class InterstitialAdLoadConfigBuilder extends InterstitialLoadAdConfig {

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
