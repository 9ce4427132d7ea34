package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app-open ad that MyApplication's AppOpenManager shows when the process comes to the
 * foreground. The app-open stand-in fails every load that the test does not make fill.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    private ActivityController<Activity> screen;

    @Before
    public void setUp() {
        AppOpenManager.skipNextShow = true;
        AppOpenManager.isShowingAd = false;
    }

    /** The first start of the process: no ad is held yet, so one is loaded. */
    private void startProcess() {
        screen = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void backToForeground() {
        screen.pause().stop();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heldAdShowsOnTheNextStartOnlyOnce() {
        AppOpenAd.fillNextLoad();
        startProcess();
        assertFalse(AppOpenManager.isShowingAd);

        backToForeground();
        assertTrue(AppOpenManager.isShowingAd);
        AppOpenAd.dismissShownAd();
        assertFalse(AppOpenManager.isShowingAd);

        // The dismissed ad is spent and its replacement found no fill.
        backToForeground();
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void skipNextShowHoldsBackOneShow() {
        AppOpenAd.fillNextLoad();
        startProcess();
        AppOpenManager.skipNextShow = false;

        backToForeground();
        assertFalse(AppOpenManager.isShowingAd);
        assertTrue(AppOpenManager.skipNextShow);

        backToForeground();
        assertTrue(AppOpenManager.isShowingAd);
        AppOpenAd.dismissShownAd();
    }
}
