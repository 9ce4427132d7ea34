// Stand-in for Facebook Audience Network's AdOptionsView (an ad service): the ad-choices slot of
// a native ad; the stand-in draws no icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
