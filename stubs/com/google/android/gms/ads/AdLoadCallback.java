// Stand-in for Google Mobile Ads' AdLoadCallback (an ad service): what a full-screen ad load reports.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
