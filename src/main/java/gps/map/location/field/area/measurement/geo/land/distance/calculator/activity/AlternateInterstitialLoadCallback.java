package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The settings screen's interstitial load callback (InterstitialAdLoader): its dismiss callback
 * reaches the screen through owner.
 */
abstract class AlternateInterstitialLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialAdLoader owner;

    AlternateInterstitialLoadCallback(InterstitialAdLoader owner) {
        this.owner = owner;
    }
}
