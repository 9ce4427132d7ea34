/*
 * Click handler for a home-screen dialog button. It closes the dialog, then passes the home
 * activity's cached native ad and template view to MyApplication.showNativeAd, which places the ad
 * in the main layout's ad container.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;

public final class AdDismissAndShowClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public AdDismissAndShowClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first so the dialog is gone before the ad view is placed.
        dialog.dismiss();
        HomeActivity context = activity.activity;
        RelativeLayout adContainer = activity.binding.mainLayout.adContainer;
        GlNativeTemplateView nativeView = activity.nativeTemplateView;
        MyApplication.showNativeAd(context, adContainer, activity.nativeAd, nativeView);
    }
}
