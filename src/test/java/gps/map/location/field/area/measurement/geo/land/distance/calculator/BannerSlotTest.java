/*
 * Robolectric tests of which ad ends up in a screen's banner slot. Each test gets a plain
 * Activity, an empty RelativeLayout container, a Google AdView and a GlNativeTemplateView. It sets
 * ad preferences through AppPrefs and, where a fill is wanted, primes the next load with
 * fillNextLoad. It then calls MyApplication.loadBannerAd and checks the container's children. The
 * cases cover ads off, a filled native ad, a failed native ad on tall and short screens with and
 * without NativeAsBanner, and the Facebook network.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The banner slot of a screen (MyApplication.loadBannerAd and showNativeAd): which ad ends up in
 * the container. The ad stand-ins fail every load that the test does not make fill.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerSlotTest {

    private Activity activity;
    private RelativeLayout container;
    private AdView adView;
    private GlNativeTemplateView templateView;

    /**
     * Fresh views per test, so children added in one test never show up in another.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new RelativeLayout(activity);
        adView = new AdView(activity);
        templateView = new GlNativeTemplateView(activity);
    }

    private void loadBannerAd() {
        MyApplication.loadBannerAd(activity, container, adView, templateView);
        // Drains the main looper so any work the load posted has finished before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withAdsOffNothingLoads() {
        // With ads off, the primed native fill must stay unused. The container ends GONE and
        // empty, even after showNativeAd is given a null ad.
        AppPrefs.setAdShow(activity, false);
        AdLoader.fillNextLoad("Survey tools", "Measure faster", "Open");
        loadBannerAd();
        MyApplication.showNativeAd(activity, container, null, templateView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // The fill was never asked for: the first load with ads on gets it.
        AppPrefs.setAdShow(activity, true);
        loadBannerAd();
        // Once the saved fill is used, the template view, not the AdView, is the slot's first
        // child.
        assertSame(templateView, container.getChildAt(0));
    }

    @Test
    public void loadedNativeAdShowsInItsTemplate() {
        AdLoader.fillNextLoad("Survey tools", "Measure faster", "Open");
        loadBannerAd();
        assertEquals(1, container.getChildCount());
        assertSame(templateView, container.getChildAt(0));
        // texts walks the template depth-first, so the order is headline, body, call to action,
        // matching the column that GlNativeTemplateView builds.
        assertEquals(Arrays.asList("Survey tools", "Measure faster", "Open"), texts(templateView));

        // A native ad the screen already holds replaces what the slot showed.
        MyApplication.showNativeAd(activity, container, new NativeAd("Maps", "Offline maps", "Get"), templateView);
        // Checked on the whole container: after showNativeAd the slot must show the new ad's three
        // texts in order and nothing of the old one.
        assertEquals(Arrays.asList("Maps", "Offline maps", "Get"), texts(container));
    }

    /**
     * h800dp sets an 800dp screen height. With NativeAsBanner on and no fill primed, the native
     * load fails, the AdView takes the slot and the template is GONE.
     */
    @Test
    @Config(qualifiers = "h800dp-xhdpi")
    public void failedNativeOnTallScreenFallsBackToBannerOnlyWithNativeAsBanner() {
        AppPrefs.setNativeAsBanner(activity, true);
        loadBannerAd();
        assertEquals(1, container.getChildCount());
        assertSame(adView, container.getChildAt(0));
        assertEquals(View.GONE, templateView.getVisibility());

        // On the same tall screen with NativeAsBanner off, the failed native load falls through to
        // the Facebook native ad instead of the banner.
        AppPrefs.setNativeAsBanner(activity, false);
        assertFacebookNativeFillsTheSlot();
    }

    /**
     * At 600dp height the Facebook native ad fills the slot even with NativeAsBanner on, so the
     * banner fallback also depends on screen height.
     */
    @Test
    @Config(qualifiers = "h600dp-mdpi")
    public void failedNativeOnShortScreenShowsFacebookNative() {
        AppPrefs.setNativeAsBanner(activity, true);
        assertFacebookNativeFillsTheSlot();
    }

    @Test
    public void facebookNativeAdFillsItsLayoutAndReplacesTheSlot() {
        // Switches the slot to the Facebook network, so the Facebook fill primed below is the one
        // that loads.
        AppPrefs.setAdNetworkFb(activity, true);
        // A leftover child shows that the ad replaces what the slot held: the count afterwards is
        // 1, not 2.
        container.addView(new TextView(activity));
        com.facebook.ads.NativeAd.fillNextLoad("Farm Co", "Fields measured", "Install");
        loadBannerAd();
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        assertEquals("Farm Co", ((TextView) ad.findViewById(R.id.native_ad_title_fb)).getText().toString());
        assertEquals("Fields measured", ((TextView) ad.findViewById(R.id.native_ad_body_fb)).getText().toString());
        TextView callToAction = ad.findViewById(R.id.native_ad_call_to_action_fb);
        assertEquals("Install", callToAction.getText().toString());
        // The call-to-action view must end up VISIBLE when the fill carries call-to-action text.
        assertEquals(View.VISIBLE, callToAction.getVisibility());
    }

    /**
     * Primes a Facebook fill, loads, and asserts the slot holds exactly one NativeAdLayout; only
     * the type is checked, not the texts.
     */
    private void assertFacebookNativeFillsTheSlot() {
        com.facebook.ads.NativeAd.fillNextLoad("Farm Co", "Fields measured", "Install");
        loadBannerAd();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeAdLayout);
    }

    /**
     * Collects texts depth-first. A TextView, Button included, adds its own text and its children
     * are not searched; other non-group views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
