// Stand-in for Google Mobile Ads' AppOpenAd (an ad service): see FullScreenAd. A test makes the
// next load fill with AppOpenAd.fillNextLoad(); every other load fails with "no fill".
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {

    private static boolean fillNext;

    private AppOpenAd() {
    }

    /** Test-facing: the next load (one only) fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        boolean fills = fillNext;
        fillNext = false;
        deliver(fills ? new AppOpenAd() : null, callback);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
