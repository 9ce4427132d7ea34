package gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a Google native ad as a headline, its body and a call-to-action button, stacked.
 */
public class GlNativeTemplateView extends FrameLayout {

    private final TextView headlineView;
    private final TextView bodyView;
    private final Button callToActionView;
    private NativeAd nativeAd;

    public GlNativeTemplateView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headlineView = new TextView(context);
        bodyView = new TextView(context);
        callToActionView = new Button(context);
        column.addView(headlineView);
        column.addView(bodyView);
        column.addView(callToActionView);
        addView(column);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
    }

    /** Frees the ad that it shows; its screen calls this when it is destroyed. */
    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
