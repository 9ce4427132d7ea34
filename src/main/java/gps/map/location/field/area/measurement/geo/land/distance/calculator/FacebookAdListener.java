/*
 * Fills a loaded Facebook native ad into an inflated layout and puts that layout into a shared
 * RelativeLayout container. The layout variant depends on screenHeight. Text fields are filled
 * from the ad when present, the title and call-to-action button are registered as clickable, and
 * the built view replaces whatever the container held. Errors are only logged, and the remaining
 * callbacks do nothing.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

final class FacebookAdListener implements NativeAdListener {
    final Activity activity;
    /**
     * The pixel height that picks the layout: the image_100 variant above 1280, otherwise
     * image_70.
     */
    final int screenHeight;
    final NativeAd nativeAd;
    final RelativeLayout container;

    FacebookAdListener(Activity activity, int screenHeight, NativeAd nativeAd, RelativeLayout container) {
        this.activity = activity;
        this.screenHeight = screenHeight;
        this.nativeAd = nativeAd;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // All view work runs on the UI thread through runOnUiThread, whatever thread delivers the
        // callback.
        Runnable r = new Runnable() {
            public void run() {

                NativeAdLayout fb_native_ad_container;
                // Example: a screenHeight of 1920 inflates fb_native_ad_layout_image_100, while
                // 1280 or less inflates fb_native_ad_layout_image_70.
                if (screenHeight > 1280)
                    fb_native_ad_container = (NativeAdLayout) activity.getLayoutInflater()
                            .inflate(R.layout.fb_native_ad_layout_image_100, null);
                else
                    fb_native_ad_container = (NativeAdLayout) activity.getLayoutInflater()
                            .inflate(R.layout.fb_native_ad_layout_image_70, null);

                // Detaches the ad from any views registered earlier, so it can be registered with
                // the new layout below.
                nativeAd.unregisterView();
                LinearLayout native_ad_container;
                native_ad_container = fb_native_ad_container.findViewById(R.id.native_ad_unit_fb);
                LinearLayout adChoicesContainer = fb_native_ad_container.findViewById(R.id.ad_choices_container_fb);
                // The options view is built against the native_ad_container_fb layout inside the
                // inflated view. It is placed first in the choices container after that container
                // is cleared.
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, (NativeAdLayout) fb_native_ad_container.findViewById(R.id.native_ad_container_fb));
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = fb_native_ad_container.findViewById(R.id.native_ad_icon_fb);
                TextView nativeAdTitle = fb_native_ad_container.findViewById(R.id.native_ad_title_fb);
                MediaView nativeAdMedia = fb_native_ad_container.findViewById(R.id.native_ad_media_fb);
                TextView nativeAdSocialContext = fb_native_ad_container.findViewById(R.id.native_ad_social_context_fb);
                TextView nativeAdBody = fb_native_ad_container.findViewById(R.id.native_ad_body_fb);
                TextView sponsoredLabel = fb_native_ad_container.findViewById(R.id.native_ad_sponsored_label_fb);
                Button nativeAdCallToAction = fb_native_ad_container.findViewById(R.id.native_ad_call_to_action_fb);


                // Setting the Text.
                if (nativeAd.getAdvertiserName() != null)
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());

                // Each text field is set only when the ad supplies a value. A null leaves the text
                // from the inflated layout, as with the advertiser name above.
                if (nativeAd.getAdBodyText() != null)
                    nativeAdBody.setText(nativeAd.getAdBodyText());

                if (nativeAd.getAdSocialContext() != null)
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                if (nativeAd.getAdCallToAction() != null)
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                if (nativeAd.getSponsoredTranslation() != null)
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button receive clicks; the body and social
                // text are not added.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Registering the layout with the Native Ad, Views can be Clickable.
                nativeAd.registerViewForInteraction(
                        native_ad_container, nativeAdMedia, nativeAdIcon, clickableViews);

                // The registration above ties the media view, icon and clickable views to the ad
                // before the unit is shown.
                native_ad_container.setVisibility(View.VISIBLE);
                // Full width, with height wrapping its content, as a child of the RelativeLayout
                // container.
                fb_native_ad_container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // Removing the existing children first means a later load replaces the earlier ad
                // view instead of stacking on it.
                container.removeAllViews();
                container.addView(fb_native_ad_container);
                fb_native_ad_container.bringToFront();

            }
        };
        activity.runOnUiThread(r);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failure only logs. The container keeps whatever it showed before, and no fallback starts
        // from here.
        Log.e("onnativeadloaded", "onError");
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
