/*
 * Hands a loaded Google native ad to the GlNativeTemplateView given at construction.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;

final class GlNativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    final GlNativeTemplateView templateView;

    @Override

    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.e("onnativeadloaded", "onnativeadloaded");
            // Any exception thrown by setNativeAd is caught and dropped, so the load callback
            // always returns normally.
            try {
                templateView.setNativeAd(nativeAd);
            } catch (Exception error) {
            }

    }

    GlNativeAdLoadListener(GlNativeTemplateView templateView) {
        this.templateView = templateView;
    }
}
