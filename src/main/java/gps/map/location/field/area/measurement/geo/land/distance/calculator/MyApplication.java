package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.ConnectivityUtils;

/**
 * The application: one instance, one key/value store for the app's own settings and saved lists,
 * and the helpers that every screen shares.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        new AppOpenManager(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Reads the value stored under key; the default's type picks the kind that is read, and the
     * default is returned while nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPreference(T defaultValue, String key) {
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        }
        return (T) preferences.getString(key, (String) defaultValue);
    }

    /**
     * Stores value under key as its own kind; anything that is not a boolean or a number is
     * stored as its text.
     */
    public void setPreference(Object value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
    }

    // ---- Measures: maths, formatting, the saved lists and groups ----

    // ---- Map icons and labels ----

    // ---- Screens, files and sharing ----

    // ---- Ads ----

    /**
     * Fills a screen's banner slot. With the Facebook network chosen and a connection, a Facebook
     * native ad; otherwise a Google native ad in templateView, which BannerAdListener places, or
     * on failure replaces by a banner or a Facebook native ad. Nothing loads while ads or the
     * banner are off, and the slot is hidden.
     */
    public static void loadBannerAd(Activity activity, RelativeLayout container, AdView adView, GlNativeTemplateView templateView) {
        if (!AppPrefs.isAdShow(activity) || !AppPrefs.isShowBannerOther(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        if (AppPrefs.isAdNetworkFb(activity) && ConnectivityUtils.isConnected(activity)) {
            showNativeAd(activity, container);
        } else if (AppPrefs.isShowGoogleAd(activity)) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            new AdLoader.Builder(activity, AppPrefs.getNativeBannerOtherAdUnit(activity))
                    .forNativeAd(new GlNativeAdLoadListener(templateView))
                    .withAdListener(new BannerAdListener(templateView, activity, metrics, container, templateView, adView))
                    .build()
                    .loadAd(AdRequestFactory.create());
        }
    }

    /**
     * Shows a Google banner in the container in place of the native template.
     */
    public static void showBannerAd(Activity activity, RelativeLayout container, AdView adView, GlNativeTemplateView templateView) {
        templateView.setVisibility(View.GONE);
        container.removeAllViews();
        container.addView(adView);
        adView.setAdUnitId(AppPrefs.getBannerOtherAdUnit(activity));
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(AdRequestFactory.create());
    }

    /**
     * Loads a Facebook native ad; FacebookAdListener puts it in the container once it is loaded,
     * sized for the screen's height.
     */
    public static void showNativeAd(Activity activity, RelativeLayout container) {
        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, AppPrefs.getFbOtherNativeBannerId(activity));
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new FacebookAdListener(activity, screenHeight, nativeAd, container))
                .build());
    }

    /**
     * Shows a Google native ad that the screen holds in templateView, as the container's only
     * child; with none held, fills the slot as loadBannerAd does. Nothing shows while ads are off.
     */
    public static void showNativeAd(Activity activity, RelativeLayout container, NativeAd nativeAd, GlNativeTemplateView templateView) {
        if (!AppPrefs.isAdShow(activity)) {
            return;
        }
        if (nativeAd == null) {
            loadBannerAd(activity, container, new AdView(activity), templateView);
            return;
        }
        templateView.setNativeAd(nativeAd);
        templateView.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(templateView);
    }
}
