/*
 * Ad listener for the KML preview screen: when the interstitial is closed it clears the global
 * ad-showing flag and then exits the activity.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;

final class InterstitialDismissListener extends AbstractAdListener {
    final PreviewKMlActivity activity;

    InterstitialDismissListener(PreviewKMlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        // Reset before leaving so the flag does not stay set after the ad is gone.
        AppOpenManager.isShowingAd = false;
        activity.exitActivity();
    }
}
