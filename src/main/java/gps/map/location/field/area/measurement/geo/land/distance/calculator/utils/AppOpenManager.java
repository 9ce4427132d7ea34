/*
 * Loads one app-open ad at a time and shows it when the whole app comes back to the foreground.
 * The constructor hooks into two things. The activity callbacks keep currentActivity pointing at
 * the latest started or resumed activity, and the process lifecycle runs onStart. onStart either
 * shows the cached ad through AppOpenFullScreenCallback or asks for a new one, and that callback
 * clears the ad on dismissal and reloads. Whether an ad may load or counts as available depends on
 * AppPrefs flags, which are read again on every check.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.AdRequestFactory;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;

import java.util.Date;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Package-private so AppOpenFullScreenCallback can clear it after dismissal. It stays null
     * until the first load succeeds, and a failed load leaves it unchanged.
     */
    AppOpenAd appOpenAd = null;
    public static boolean isShowingAd = false;
    /**
     * When false, the next onStart skips showing and sets it back to true, so exactly one return
     * to the foreground passes without an ad.
     */
    public static boolean skipNextShow = true;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication application;
    MyApplication myApp;
    /**
     * Cleared when any activity is destroyed, not only the tracked one, and set again on the next
     * start or resume.
     */
    private Activity currentActivity;
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);

        // The process lifecycle sends ON_START once, when the first activity starts after all were
        // stopped, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        myApp = myApplication;
    }

    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        // Does not check isShowGoogleAd. With that flag false, isAdAvailable stays false, so each
        // call gets past the first check and reaches AppOpenAd.load.
        if (!AppPrefs.isAppOpen(myApp) || !AppPrefs.isAdShow(myApp)) {
            return;
        }

        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                AppOpenManager appOpenManager = AppOpenManager.this;
                appOpenManager.appOpenAd = appOpenAd;
                // Marks the moment from which isAdAvailable measures the ad's age.
                appOpenManager.loadTime = new Date().getTime();
            }
        };
        AdRequest request = AdRequestFactory.create();
        String adUnitId = AppPrefs.getAppOpenAdUnit(myApp);
        AppOpenAd.load(application, adUnitId, request, 1, loadCallback);
    }

    // A loaded ad stays usable for four hours.
    public final boolean isAdAvailable() {
        // Example: with loadTime 10000, a check at 14410000 gives a difference of exactly
        // 14400000, which is not below the limit, so the ad is unavailable.
        return AppPrefs.isAppOpen(myApp) && this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000 && AppPrefs.isAdShow(myApp) && AppPrefs.isShowGoogleAd(myApp);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (skipNextShow) {
            // While an ad is showing and still available, loadAd returns at once, so no second
            // request is made.
            if (isShowingAd || !isAdAvailable()) {
                loadAd();
            } else {
                AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(this);
                // Set before show so that dismissal reaches the callback that clears the ad and
                // reloads.
                appOpenAd.setFullScreenContentCallback(appOpenFullScreenCallback);

                appOpenAd.show(currentActivity);
            }
        } else {
            skipNextShow = true;
            if (!isAdAvailable()) {
                loadAd();
            }
        }
        Log.e("AppOpenManager", "onStart");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
