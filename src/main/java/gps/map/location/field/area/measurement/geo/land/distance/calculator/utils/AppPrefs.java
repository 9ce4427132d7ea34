/*
 * Reads and writes the app's settings as key-value pairs in one private SharedPreferences file,
 * through static getter and setter pairs that share a key string. Each getter passes its own
 * default for an absent key, so on a fresh install the getter's default decides behavior. Setters
 * get a new editor, put one value and call apply(), which updates memory at once and writes to
 * disk in the background. The gl_ and fb_ ID getters also fall back to their default when the
 * stored string is empty. Measurement types are kept as a JSON integer list through Gson.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;

import java.lang.reflect.Type;
import java.util.List;

public final class AppPrefs {

    /**
     * bool must not be null: putBoolean takes a primitive, so unboxing a null Boolean throws
     * NullPointerException.
     */
    public static void setShowInterHome(Context context, Boolean bool) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_inter_home", bool);
        editor.apply();
    }

    /**
     * The value is boxed from a primitive and is never null. It is true until false is stored.
     */
    public static Boolean isShowInterHome(Context context) {
        return getPrefs(context).getBoolean("is_show_inter_home", true);
    }

    /**
     * Stored under its own key, independent of the home flag, so turning one off leaves the other
     * at its stored or default value.
     */
    public static void setShowInterOther(Context context, Boolean bool) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_inter_other", bool);
        editor.apply();
    }
    /**
     * Defaults to true, like isShowInterHome.
     */
    public static Boolean isShowInterOther(Context context) {
        return getPrefs(context).getBoolean("is_show_inter_other", true);
    }

    /**
     * Only ever writes false. isFirstTimeUser defaults to true, so it reports true until this
     * runs, and nothing in this class sets it back.
     */
    public static void setFirstTimeUserDone(Context context) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("FirstTimeUser", false);
        editor.apply();
    }

    /**
     * Sound counts as on until setSoundOn(false) is stored.
     */
    public static boolean isSoundOn(Context context) {
        return getPrefs(context).getBoolean("is_sound_on", true);
    }

    /**
     * Overwrites any earlier value; there is no separate reset.
     */
    public static void setSoundOn(Context context, boolean isSoundOn) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_sound_on", isSoundOn);
        editor.apply();
    }

    /**
     * Unlike most display flags here, this one stays off until true is stored.
     */
    public static Boolean isShowFileSaveNative(Context context) {
        return getPrefs(context).getBoolean("is_show_file_save_native", false);
    }

    /**
     * The Boolean must not be null, since putBoolean unboxes it.
     */
    public static void setShowFileSaveNative(Context context, Boolean show) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_file_save_native", show);
        editor.apply();
    }

    /**
     * Reads false on a fresh install.
     */
    public static boolean isAppUpdate(Context context) {
        return getPrefs(context).getBoolean("is_app_update", false);
    }

    /**
     * Writes the primitive directly, so null cannot reach putBoolean here.
     */
    public static void setAppUpdate(Context context, boolean isAppUpdate) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_app_update", isAppUpdate);
        editor.apply();
    }

    /**
     * AppOpenManager.isAdAvailable requires this, isAppOpen and isAdShow all to be true, and all
     * three default to true.
     */
    public static boolean isShowGoogleAd(Context context) {
        return getPrefs(context).getBoolean("is_show_google_ad", true);
    }

    /**
     * Storing false makes any cached app-open ad count as unavailable on the next check.
     */
    public static void setShowGoogleAd(Context context, boolean isShowGoogleAd) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_google_ad", isShowGoogleAd);
        editor.apply();
    }

    /**
     * The three network flags below are separate keys that all default to false. Setting one does
     * not clear the others.
     */
    public static boolean isAdNetworkApplovin(Context context) {
        return getPrefs(context).getBoolean("AdNetworkApplovin", false);
    }

    /**
     * Writes only this network's key.
     */
    public static void setAdNetworkApplovin(Context context, boolean isAdNetworkApplovin) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("AdNetworkApplovin", isAdNetworkApplovin);
        editor.apply();
    }

    /**
     * Second network flag, default false.
     */
    public static boolean isAdNetworkFb(Context context) {
        return getPrefs(context).getBoolean("AdNetworkFB", false);
    }

    /**
     * Independent of the other two network keys.
     */
    public static void setAdNetworkFb(Context context, boolean isAdNetworkFb) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("AdNetworkFB", isAdNetworkFb);
        editor.apply();
    }

    /**
     * Third network flag, default false.
     */
    public static boolean isAdNetworkIronSource(Context context) {
        return getPrefs(context).getBoolean("AdNetworkIronSource", false);
    }

    /**
     * Independent of the other two network keys.
     */
    public static void setAdNetworkIronSource(Context context, boolean isAdNetworkIronSource) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("AdNetworkIronSource", isAdNetworkIronSource);
        editor.apply();
    }

    /**
     * Reads the same key that setTermsAccepted writes. Only true is ever written to it, so once it
     * is set this class cannot clear it.
     */
    public static boolean isTermsDialogShown(Context context) {
        return getPrefs(context).getBoolean("terms_dialog", false);
    }

    /**
     * Always writes true; there is no parameter to undo it.
     */
    public static void setTermsAccepted(Context context) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("terms_dialog", true);
        editor.apply();
    }

    /**
     * One-way like setTermsAccepted: writes true, which isConsentForm reads with a default of
     * false.
     */
    public static void setConsentForm(Context context) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("consentform", true);
        editor.apply();
    }

    /**
     * False until setConsentForm has run once.
     */
    public static boolean isConsentForm(Context context) {
        return getPrefs(context).getBoolean("consentform", false);
    }

    /**
     * The default applies only when the key is absent. Unlike the ID getters, an empty stored
     * string is returned as it is.
     */
    public static String getAdNetwork(Context context) {
        return getPrefs(context).getString("ad_network", "google");
    }

    /**
     * Any string is stored as given; nothing checks it against known names.
     */
    public static void setAdNetwork(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("ad_network", str);
        editor.apply();
    }

    /**
     * Gates both AppOpenManager.loadAd and isAdAvailable. Storing false stops new loads and makes
     * an already loaded ad count as unavailable.
     */
    public static boolean isAppOpen(Context context) {
        return getPrefs(context).getBoolean("is_app_open", true);
    }

    /**
     * Takes effect at the next AppOpenManager check, because those checks read the flag each time.
     */
    public static void setAppOpen(Context context, boolean isAppOpen) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_app_open", isAppOpen);
        editor.apply();
    }

    /**
     * True until setFirstTimeUserDone writes false.
     */
    public static boolean isFirstTimeUser(Context context) {
        return getPrefs(context).getBoolean("FirstTimeUser", true);
    }

    /**
     * Notifications count as on until turned off.
     */
    public static boolean isNotificationOn(Context context) {
        return getPrefs(context).getBoolean("is_notification_on", true);
    }

    /**
     * Logs the event before writing, so it fires even when the new value equals the stored one.
     */
    public static void setNotificationOn(Context context, boolean isNotificationOn) {
        // The event name is "notification_on" or "notification_off", depending on the argument.
        MyApplication.logEvent(context, "notification_".concat(isNotificationOn ? "on" : "off"));
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_notification_on", isNotificationOn);
        editor.apply();
    }

    /**
     * False until setTutorialShown runs.
     */
    public static boolean isTutorialShown(Context context) {
        return getPrefs(context).getBoolean("is_tutorial_showed", false);
    }

    /**
     * One-way: always writes true.
     */
    public static void setTutorialShown(Context context) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_tutorial_showed", true);
        editor.apply();
    }

    /**
     * False on a fresh install.
     */
    public static boolean isRemoveAds(Context context) {
        return getPrefs(context).getBoolean("remove_ads", false);
    }

    /**
     * Writes the primitive directly, so null is not possible.
     */
    public static void setRemoveAds(Context context, boolean isRemoveAds){
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("remove_ads", isRemoveAds);
        editor.apply();
    }

    /**
     * Defaults to false.
     */
    public static boolean isChangesInMeasures(Context context) {
        return getPrefs(context).getBoolean("changes_in_measures", false);
    }

    /**
     * Overwrites the previous flag.
     */
    public static void setChangesInMeasures(Context context, boolean isChangesInMeasures) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("changes_in_measures", isChangesInMeasures);
        editor.apply();
    }

    /**
     * Returns 180000 while the key is unset; the result is a primitive long.
     */
    public static long getAdDurationHome(Context context) {
        return getPrefs(context).getLong("ad_duration_home", 180000);
    }

    /**
     * adDurationHome must not be null, because putLong unboxes it.
     */
    public static void setAdDurationHome(Context context, Long adDurationHome) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putLong("ad_duration_home", adDurationHome);
        editor.apply();
    }

    /**
     * Same default of 180000 as the home value, under its own key.
     */
    public static long getAdDurationOther(Context context) {
        return getPrefs(context).getLong("ad_duration_other", 180000);
    }

    /**
     * The Long must be non-null for the same unboxing reason.
     */
    public static void setAdDurationOther(Context context, Long adDurationOther) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putLong("ad_duration_other", adDurationOther);
        editor.apply();
    }

    /**
     * Returns 0L until setLastAdTimeNow runs. A caller that subtracts it from
     * System.currentTimeMillis() therefore gets the whole epoch time on first use.
     */
    public static Long getLastAdTime(Context context) {
        return getPrefs(context).getLong("last_ad_time", 0L);
    }

    /**
     * Stores wall-clock milliseconds, comparable with other currentTimeMillis values but shifted
     * if the device clock is changed.
     */
    public static void setLastAdTimeNow(Context context) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putLong("last_ad_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * The second gate, after isAppOpen, in AppOpenManager.loadAd and isAdAvailable. It defaults to
     * true.
     */
    public static Boolean isAdShow(Context context) {
        return getPrefs(context).getBoolean("adShow", true);
    }

    /**
     * adShow must not be null when unboxed by putBoolean.
     */
    public static void setAdShow(Context context, Boolean adShow) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("adShow", adShow);
        editor.apply();
    }

    /**
     * A string default for an absent key; an empty stored string comes back as it is.
     */
    public static String getFailAdNetwork(Context context) {
        return getPrefs(context).getString("FailAdNetwork", "applovin");
    }

    /**
     * Stored without checking.
     */
    public static void setFailAdNetwork(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("FailAdNetwork", str);
        editor.apply();
    }

    /**
     * Defaults to true.
     */
    public static Boolean isFailLoadBanner(Context context) {
        return getPrefs(context).getBoolean("is_fail_load_banner", true);
    }

    /**
     * Null input throws on unboxing.
     */
    public static void setFailLoadBanner(Context context, Boolean isFailLoadBanner) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_fail_load_banner", isFailLoadBanner);
        editor.apply();
    }

    /**
     * Home and other banner flags are separate keys, both defaulting to true.
     */
    public static Boolean isShowBanner(Context context) {
        return getPrefs(context).getBoolean("is_show_banner", true);
    }

    /**
     * Affects only the home key.
     */
    public static void setShowBanner(Context context, Boolean isShowBanner) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_banner", isShowBanner);
        editor.apply();
    }


    /**
     * Independent of isShowBanner.
     */
    public static Boolean isShowBannerOther(Context context) {
        return getPrefs(context).getBoolean("is_show_banner_other", true);
    }

    /**
     * Affects only the other-screen key.
     */
    public static void setShowBannerOther(Context context, Boolean isShowBannerOther) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_banner_other", isShowBannerOther);
        editor.apply();
    }

    /**
     * Returns a primitive while the matching setter takes a Boolean.
     */
    public static boolean isAdTypeGoogle(Context context) {
        return getPrefs(context).getBoolean("ad_type_google", true);
    }

    /**
     * Null throws when unboxed into putBoolean.
     */
    public static void setAdTypeGoogle(Context context, Boolean isAdTypeGoogle) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("ad_type_google", isAdTypeGoogle);
        editor.apply();
    }

    /**
     * Defaults to true.
     */
    public static boolean isShowRemoveAds(Context context) {
        return getPrefs(context).getBoolean("is_show_remove_ads", true);
    }

    /**
     * Overwrites the stored flag.
     */
    public static void setShowRemoveAds(Context context, boolean isShowRemoveAds){
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_remove_ads", isShowRemoveAds);
        editor.apply();
    }

    /**
     * Defaults to false.
     */
    public static Boolean isNativeAsBanner(Context context) {
        return getPrefs(context).getBoolean("is_native_as_banner", false);
    }

    /**
     * Null input throws on unboxing.
     */
    public static void setNativeAsBanner(Context context, Boolean isNativeAsBanner) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_native_as_banner", isNativeAsBanner);
        editor.apply();
    }

    /**
     * Defaults to false.
     */
    public static Boolean isShowDialogNative(Context context) {
        return getPrefs(context).getBoolean("is_show_dialog_native", false);
    }

    /**
     * Null input throws on unboxing.
     */
    public static void setShowDialogNative(Context context, Boolean isShowDialogNative) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_dialog_native", isShowDialogNative);
        editor.apply();
    }

    /**
     * The version code is kept as a String with default "53", so a numeric comparison needs
     * parsing first.
     */
    public static String getAreaAppVersionCode(Context context) {
        return getPrefs(context).getString("area_app_version_code", "53");
    }

    /**
     * Any string is accepted, numeric or not.
     */
    public static void setAreaAppVersionCode(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("area_app_version_code", str);
        editor.apply();
    }

    /**
     * Uses a separate key with the same default, so both version getters return equal values until
     * either is written.
     */
    public static String getCurrentAreaAppVersionCode(Context context) {
        return getPrefs(context).getString("current_area_app_version_code", "53");
    }

    /**
     * Stored without parsing.
     */
    public static void setCurrentAreaAppVersionCode(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("current_area_app_version_code", str);
        editor.apply();
    }

    public static void setExitInter(Context context, boolean isExitInter) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_exit_inter", isExitInter);
        editor.apply();
    }

    public static void setShowFirstInter(Context context, boolean isShowFirstInter) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("is_show_first_inter", isShowFirstInter);
        editor.apply();
    }

    /**
     * Returns 0 while unset.
     */
    public static int getRateInterval(Context context) {
        return getPrefs(context).getInt("rate_interval", 0);
    }

    /**
     * Any int is stored as given.
     */
    public static void setRateInterval(Context context, int rateInterval) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt("rate_interval", rateInterval);
        editor.apply();
    }

    /**
     * Read by AppOpenManager.loadAd on each load, so a changed unit takes effect at the next load.
     */
    public static String getAppOpenAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_app_open", "YOUR_ADMOB_APP_OPEN_UNIT_ID");
        // Example: after setAppOpenAdUnit(ctx, ""), this returns the built-in default string
        // rather than the empty one.
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_APP_OPEN_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * Storing an empty string does not blank the unit, because the getter replaces it.
     */
    public static void setAppOpenAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_app_open", str);
        editor.apply();
    }

    /**
     * Same fallback pattern: an absent or empty value yields the getter's default string.
     */
    public static String getBannerHomeAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_banner_home", "YOUR_ADMOB_BANNER_HOME_UNIT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_BANNER_HOME_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * An empty value here reads back as the default.
     */
    public static void setBannerHomeAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_banner_home", str);
        editor.apply();
    }

    /**
     * Same absent-or-empty fallback, under its own key.
     */
    public static String getBannerOtherAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_banner_other", "YOUR_ADMOB_BANNER_OTHER_UNIT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_BANNER_OTHER_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * An empty value here reads back as the default.
     */
    public static void setBannerOtherAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_banner_other", str);
        editor.apply();
    }

    /**
     * Falls back to its default string when the stored value is empty.
     */
    public static String getInterHomeAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_inter_home", "YOUR_ADMOB_INTER_HOME_UNIT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_INTER_HOME_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * An empty value here reads back as the default.
     */
    public static void setInterHomeAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_inter_home", str);
        editor.apply();
    }

    /**
     * Same fallback pattern as the other gl_ getters.
     */
    public static String getInterOtherAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_inter_other", "YOUR_ADMOB_INTER_OTHER_UNIT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_INTER_OTHER_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * An empty value here reads back as the default.
     */
    public static void setInterOtherAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_inter_other", str);
        editor.apply();
    }

    public static void setInterSplashAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_inter_splash", str);
        editor.apply();
    }

    /**
     * Returns its default when the key is absent or holds an empty string.
     */
    public static String getNativeExitAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_native_exit", "YOUR_ADMOB_NATIVE_EXIT_UNIT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_NATIVE_EXIT_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * An empty value here reads back as the default.
     */
    public static void setNativeExitAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_native_exit", str);
        editor.apply();
    }

    /**
     * Same absent-or-empty fallback.
     */
    public static String getNativeSafeFileAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_native_safefile", "YOUR_ADMOB_NATIVE_SAFEFILE_UNIT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_NATIVE_SAFEFILE_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * An empty value here reads back as the default.
     */
    public static void setNativeSafeFileAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_native_safefile", str);
        editor.apply();
    }

    /**
     * Same absent-or-empty fallback.
     */
    public static String getNativeBannerHomeAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_nativebanner_home", "YOUR_ADMOB_NATIVEBANNER_HOME_UNIT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_NATIVEBANNER_HOME_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * An empty value here reads back as the default.
     */
    public static void setNativeBannerHomeAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_nativebanner_home", str);
        editor.apply();
    }

    /**
     * Same absent-or-empty fallback.
     */
    public static String getNativeBannerOtherAdUnit(Context context) {
        String str = getPrefs(context).getString("gl_nativebanner_other", "YOUR_ADMOB_NATIVEBANNER_OTHER_UNIT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_ADMOB_NATIVEBANNER_OTHER_UNIT_ID";
        } else {
            return str;
        }
    }

    /**
     * An empty value here reads back as the default.
     */
    public static void setNativeBannerOtherAdUnit(Context context, String str) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("gl_nativebanner_other", str);
        editor.apply();
    }

    /**
     * Every accessor opens this same file name in private mode. Changing the name would make all
     * getters return their defaults, because earlier values stay in the old file.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("FieldMeasureAreaCalculator", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor on each call, so each setter commits separately. Two setters in a row
     * mean two independent apply() writes.
     */
    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        return context.getSharedPreferences("FieldMeasureAreaCalculator", Context.MODE_PRIVATE).edit();
    }

    //FB Ad Network
    public static String getFbHomeBannerId(Context context) {
        // Same empty-or-absent fallback as the gl_ getters. No setter in this class writes these
        // fb_ keys.
        String str = getPrefs(context).getString("fb_home_banner", "YOUR_FB_HOME_BANNER_PLACEMENT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_FB_HOME_BANNER_PLACEMENT_ID";
        } else {
            return str;
        }
    }

    /**
     * Same fallback, under its own key.
     */
    public static String getFbOtherBannerId(Context context) {
        String str = getPrefs(context).getString("fb_other_banner", "YOUR_FB_OTHER_BANNER_PLACEMENT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_FB_OTHER_BANNER_PLACEMENT_ID";
        } else {
            return str;
        }
    }

    /**
     * Same fallback, under its own key.
     */
    public static String getFbHomeInterId(Context context) {
        String str = getPrefs(context).getString("fb_home_inter", "YOUR_FB_HOME_INTER_PLACEMENT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_FB_HOME_INTER_PLACEMENT_ID";
        } else {
            return str;
        }
    }

    /**
     * Same fallback, under its own key.
     */
    public static String getFbOtherInterId(Context context) {
        String str = getPrefs(context).getString("fb_other_inter", "YOUR_FB_OTHER_INTER_PLACEMENT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_FB_OTHER_INTER_PLACEMENT_ID";
        } else {
            return str;
        }
    }

    /**
     * Same fallback, under its own key.
     */
    public static String getFbExitNativeId(Context context) {
        String str = getPrefs(context).getString("fb_exit_native", "YOUR_FB_EXIT_NATIVE_PLACEMENT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_FB_EXIT_NATIVE_PLACEMENT_ID";
        } else {
            return str;
        }
    }

    /**
     * Same fallback, under its own key.
     */
    public static String getFbSaveFileNativeId(Context context) {
        String str = getPrefs(context).getString("fb_savefile_native", "YOUR_FB_SAVEFILE_NATIVE_PLACEMENT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_FB_SAVEFILE_NATIVE_PLACEMENT_ID";
        } else {
            return str;
        }
    }

    /**
     * Same fallback, under its own key.
     */
    public static String getFbHomeNativeBannerId(Context context) {
        String str = getPrefs(context).getString("fb_home_nativebanner", "YOUR_FB_HOME_NATIVEBANNER_PLACEMENT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_FB_HOME_NATIVEBANNER_PLACEMENT_ID";
        } else {
            return str;
        }
    }

    /**
     * Same fallback, under its own key.
     */
    public static String getFbOtherNativeBannerId(Context context) {
        String str = getPrefs(context).getString("fb_other_nativebanner", "YOUR_FB_OTHER_NATIVEBANNER_PLACEMENT_ID");
        if (str == null || str.isEmpty()) {
            return "YOUR_FB_OTHER_NATIVEBANNER_PLACEMENT_ID";
        } else {
            return str;
        }
    }

    /**
     * Returns 2 until a map type is stored.
     */
    public static int getMapType(Context context) {
        return getPrefs(context).getInt("MapType", 2);
    }

    /**
     * Stores any int as given; the value is not checked here.
     */
    public static void setMapType(Context context, int mapType) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt("MapType", mapType);
        editor.apply();
    }

    /**
     * The default JSON "[0]" parses to a one-element list holding 0.
     */
    public static List<Integer> getMultipleMeasurementTypes(Context context) {
        String savedTypes = getPrefs(context).getString("MultipleMeasurementTypeArea", "[0]");
        // The anonymous TypeToken subclass keeps the generic type List<Integer>, so Gson builds
        // Integer elements instead of its default number type.
        Type listType = new TypeToken<List<Integer>>() {
        }.getType();
        // Gson builds a new list on every call, so changing the result does not change the stored
        // value until it is written back.
        return new Gson().fromJson(savedTypes, listType);
    }

    // Removes the type if present (keeping at least one), otherwise adds it, keeping at most three.
    public static void toggleMeasurementType(Context context, int type) {
        final SharedPreferences.Editor editor = getPrefsEditor(context);

        // The list returned here is the one that is changed and written back at the end.
        List<Integer> savedTypes = getMultipleMeasurementTypes(context);
        // On an empty stored list nothing is added, and "[]" is written back unchanged.
        if (savedTypes.size() > 0) {
            boolean found = false;
            int removeIndex = -1;
            for (int i = 0; i < savedTypes.size(); i++) {
                // The Integer is unboxed, so this compares values, not references.
                if (savedTypes.get(i) == type) {
                    found = true;
                    removeIndex = i;
                    break;
                }
            }
            if (found) {
                // Example: toggling 2 on [2] leaves [2], because the only entry is never removed.
                if (savedTypes.size() > 1) {
                    // Passing an int selects List.remove(int index), so this removes by position,
                    // not by value.
                    savedTypes.remove(removeIndex);
                }
            } else {
                // Example: toggling 3 on [0, 1, 2] drops the first entry and gives [1, 2, 3].
                if (savedTypes.size() >= 3) {
                    // Removes position 0, the oldest entry, since new types are appended at the
                    // end.
                    savedTypes.remove(0);
                }
                savedTypes.add(type);
            }
        }

        // The whole list is written back, even when nothing changed.
        editor.putString("MultipleMeasurementTypeArea", new Gson().toJson(savedTypes));
        editor.apply();
    }


}
