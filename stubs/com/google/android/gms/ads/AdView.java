// Stand-in for Google Mobile Ads' banner view (an ad service): it fetches and draws nothing and
// keeps the slot at its ad size, so the screen is laid out as with a banner that has no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.width * density));
        setMinimumHeight(Math.round(adSize.height * density));
    }

    /** Nothing is fetched: the slot stays blank, as a banner with no fill does. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
        adUnitId = null;
    }
}
