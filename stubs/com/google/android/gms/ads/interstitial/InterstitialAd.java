// Stand-in for Google Mobile Ads' InterstitialAd (an ad service): see FullScreenAd. A test makes
// the next load fill with InterstitialAd.fillNextLoad(); every other load fails with "no fill".
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    private static boolean fillNext;

    private InterstitialAd() {
    }

    /** Test-facing: the next load (one only) fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        boolean fills = fillNext;
        fillNext = false;
        deliver(fills ? new InterstitialAd() : null, callback);
    }
}
