/*
 * Robolectric tests checking that leaving the preview screen, or going on from the home screen,
 * waits for a shown interstitial to be dismissed, and goes on at once when no ad is held. Each
 * test turns ads on in preferences. It then either makes the next ad load fill or leaves it
 * unfilled. assertFinishesOnlyOnDismissal checks that the activity is not finishing after the
 * leave action but is finishing after the dismissal.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shown interstitial that is dismissed, or none held, lets the preview and home screens go on. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void adsOnPreviewTimerOff() {
        AppPrefs.setAdShow(context, true);
        AppPrefs.setAdDurationOther(context, Long.MAX_VALUE);
        HomeActivityStartTest.passStartUp(context);
    }

    @Test
    public void previewBackShowsTheHeldAdAndExitsWhenItIsDismissed() {
        // Makes the next Google interstitial load deliver an ad.
        InterstitialAd.fillNextLoad();
        PreviewKMlActivity activity = previewAfterAdLoad();
        assertFinishesOnlyOnDismissal(activity, activity::onBackPressed, InterstitialAd::dismissShownAd);
    }

    @Test
    public void previewBackShowsTheHeldFacebookAdAndExitsWhenItIsDismissed() {
        // Switches the app to the Facebook ad network, so that network's interstitial is loaded
        // instead.
        AppPrefs.setAdNetworkFb(context, true);
        com.facebook.ads.InterstitialAd.fillNextLoad();
        PreviewKMlActivity activity = previewAfterAdLoad();
        assertFinishesOnlyOnDismissal(activity, activity::onBackPressed, com.facebook.ads.InterstitialAd::dismissShownAd);
    }

    @Test
    public void previewBackAfterAFailedLoadExitsAtOnce() {
        // No fill was set up, so the load fails and no ad is held.
        PreviewKMlActivity activity = previewAfterAdLoad();

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeGoesOnWithItsAfterAdActionWhenTheAdIsDismissed() {
        InterstitialAd.fillNextLoad();
        HomeActivity activity = home();
        assertFinishesOnlyOnDismissal(activity, activity::showAdAndContinue, InterstitialAd::dismissShownAd);
    }

    @Test
    public void homeGoesOnAtOnceWhenNoAdLoaded() {
        HomeActivity activity = home();
        activity.showAdAndContinue();
        assertTrue(activity.isFinishing());
    }

    /**
     * The shown ad must keep the activity open after leave runs; only the dismiss action may
     * finish it.
     */
    private static void assertFinishesOnlyOnDismissal(Activity activity, Runnable leave, Runnable dismiss) {
        leave.run();
        assertFalse(activity.isFinishing());
        dismiss.run();
        assertTrue(activity.isFinishing());
    }

    private PreviewKMlActivity previewAfterAdLoad() {
        ModelSavedMeasure measure = new ModelSavedMeasure();
        measure.setType("point");
        measure.setFilename("Well");
        measure.setPointsnew(Arrays.asList(new LatLng(45.1, 10.1)));
        // A one-point measure is passed as JSON in the "syleDex" extra. loadAd is then called and
        // the looper idled, so the load result is delivered before back is pressed.
        PreviewKMlActivity activity = Robolectric.buildActivity(PreviewKMlActivity.class,
                new Intent(context, PreviewKMlActivity.class).putExtra("syleDex", new Gson().toJson(measure))).setup().get();
        activity.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static HomeActivity home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With "finish" as the after-ad action, going on shows up as the activity finishing.
        activity.afterAdAction = "finish";
        return activity;
    }
}
