// Stand-in for Facebook Audience Network's NativeAd (an ad service): loads nothing from a network.
// A load fills only with the texts that a test armed with NativeAd.fillNextLoad(...), else the
// listener hears onError with NO_FILL; results arrive on the main looper, as the service's do.
// A click on a view registered for interaction is reported to the listener as onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {

    private static String[] nextTexts;

    private String advertiserName;
    private String bodyText;
    private String callToAction;
    private NativeAdListener listener;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
    }

    /** Test-facing: the next load (one only) fills with an ad that shows these texts. */
    public static void fillNextLoad(String advertiserName, String bodyText, String callToAction) {
        nextTexts = new String[]{advertiserName, bodyText, callToAction};
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        String[] texts = nextTexts;
        nextTexts = null;
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (texts == null) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                advertiserName = texts[0];
                bodyText = texts[1];
                callToAction = texts[2];
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return bodyText;
    }

    /** The stand-in serves no social context; null leaves the layout's own text. */
    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    /** The stand-in has no translations; null leaves the layout's own label. */
    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(clicked -> listener.onAdClicked(this));
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    public static class NativeLoadAdConfig {
        NativeAdListener listener;
    }

    public static class NativeAdLoadConfigBuilder extends NativeLoadAdConfig {

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
