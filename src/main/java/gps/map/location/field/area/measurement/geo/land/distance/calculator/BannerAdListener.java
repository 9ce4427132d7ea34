/*
 * Reacts to the outcome of an ad load that targets a shared RelativeLayout container. On success
 * it swaps the container's content for templateView on the UI thread. On failure it hides
 * templateView and picks a fallback from two stored flags and the screen height: either a banner
 * through MyApplication.showBannerAd or another native ad through MyApplication.showNativeAd.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

final class BannerAdListener extends AdListener {

    final GlNativeTemplateView templateView;
    final Activity activity;
    final DisplayMetrics metrics;
    final RelativeLayout container;
    final GlNativeTemplateView largeTemplateView;
    final AdView adView;


    BannerAdListener(GlNativeTemplateView templateView, Activity activity, DisplayMetrics metrics, RelativeLayout container, GlNativeTemplateView largeTemplateView, AdView adView) {
        this.templateView = templateView;
        this.activity = activity;
        this.metrics = metrics;
        this.container = container;
        this.largeTemplateView = largeTemplateView;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // View changes are posted with runOnUiThread, whatever thread delivers the callback.
        // Clearing the container first leaves templateView as its only child.
        Runnable r = new Runnable() {
            public void run() {
                Log.e("onnativeadloaded", "onAdLoaded");
                templateView.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(templateView);
            }
        };
        activity.runOnUiThread(r);

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        Log.e("onnativeadloaded", "onAdFailedToLoad");

        templateView.setVisibility(View.GONE);

        boolean ok = AppPrefs.isFailLoadBanner(activity);
        if (ok) {

            int deviceHeightPixels = metrics.heightPixels;
            boolean isUseBannerIfNativeFailed = AppPrefs.isNativeAsBanner(activity);

            // The banner path needs both flags true and heightPixels strictly above 1280. Example:
            // 1920 with isFailLoadBanner and isNativeAsBanner both true calls showBannerAd. A
            // height of exactly 1280, or isNativeAsBanner false, calls showNativeAd instead.
            if (isUseBannerIfNativeFailed && deviceHeightPixels > 1280) {
                MyApplication.showBannerAd(activity, container, adView, largeTemplateView);

            } else {
                MyApplication.showNativeAd(activity, container);
            }
        } else {
            MyApplication.showNativeAd(activity, container);
        }
    }
}
