/*
 * Checks what HomeActivity does at start-up and from its toolbar menus under Robolectric. On a
 * first start the terms dialog shows. Accepting it records the fact, starts the tutorial and
 * finishes the activity; once the tutorial flag is set, a new start asks for fine location
 * instead. passStartUp sets all three conditions, so other tests, HomeActivityTest among them, get
 * straight to the map. start idles the main looper after setup so posted work has run. The other
 * tests cover the side menu, the exit dialog with its ad, and the remove-ads purchase.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.h_2;
import com.google.android.gms.ads.AdLoader;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityStartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The terms accepted, the tutorial seen and location allowed: the home screen starts straight into the map. */
    static void passStartUp(Context context) {
        AppPrefs.setTermsAccepted(context);
        AppPrefs.setTutorialShown(context);
        // Granting the permission on the shadow application makes checks for it succeed. In the
        // first test it is not granted, and there it is requested.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void theTermsDialogShowsUntilAcceptedThenTheTutorialThenThePermission() {
        HomeActivity activity = start();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());

        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppPrefs.isTermsDialogShown(context));
        assertFalse(terms.isShowing());
        assertEquals(TutorialHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AppPrefs.setTutorialShown(context);
        // The terms dialog is still recorded as the latest; clearing the record lets the next line
        // show that the second start opens no dialog.
        ShadowDialog.reset();
        activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        // Without passStartUp the permission is not granted, so the second start requests it.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void eachSideMenuEntryOpensItsScreen() {
        passStartUp(context);
        HomeActivity activity = start();
        ViewGroup toolbar = activity.binding.content.toolbar;
        // Clicking each ImageButton child of the toolbar is what opens the side menu here.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navView).getVisibility());
        View[] entries = {activity.binding.menuSavedMeasures, activity.binding.menuImportKml, activity.binding.menuGroups,
                activity.binding.menuSettings, activity.binding.menuRestoreBackup};
        String[] screens = {"SyleDexActivity", "ImportKMLActivity", "GroupsActivity", "SettingActivity", "RestoreBackupActivity"};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            // Each entry must start the activity at the same index in screens, named under the
            // package's activity subpackage. After the last entry the side menu is closed.
            assertEquals(context.getPackageName() + ".activity." + screens[i],
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.navView).getVisibility());
    }

    @Test
    public void backOpensTheExitDialogWithItsAdAndCancelPutsTheAdOnTheHomeScreen() {
        passStartUp(context);
        // An ad is queued before the activity starts, so an ad is ready when the exit dialog
        // opens.
        AdLoader.fillNextLoad("Exit ad", "Body", "Open");
        HomeActivity activity = start();

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // While the exit dialog is up, the native ad view sits in the dialog's container and the
        // home screen's container is hidden. Cancelling moves it back.
        assertTrue(((ViewGroup) exit.findViewById(R.id.adContainer)).getChildAt(0) instanceof GlNativeTemplateView);
        assertEquals(View.GONE, activity.binding.content.adContainer.getVisibility());
        assertTrue(shadowOf((View) exit.findViewById(R.id.btnExit)).getOnClickListener() instanceof ExitAppClickListener);

        exit.findViewById(R.id.btnCancel).performClick();
        // Idling lets any work posted by the cancel click run before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(exit.isShowing());
        assertEquals(View.VISIBLE, activity.binding.content.adContainer.getVisibility());
        // assertSame shows that the same view instance was moved back, not a new ad.
        assertSame(activity.nativeTemplateView, activity.binding.content.adContainer.getChildAt(0));
    }

    @Test
    public void theRemoveAdsOptionLaunchesThePurchaseFlowAndOnlyABoughtProductRemovesTheAds() {
        passStartUp(context);
        HomeActivity activity = start();
        // This product has one offer. The second query below offers one with none, and the flow
        // answers that with the error toast.
        h_2 removeAds = new h_2("remove_ads", Collections.singletonList(new h_2.c_2("offer")));
        BillingClient.offerNextQuery(removeAds);
        removeAds(activity);
        assertFalse("the flow ends unpaid", AppPrefs.isRemoveAds(context));

        BillingClient.offerNextQuery(new h_2("remove_ads", Collections.emptyList()));
        removeAds(activity);
        assertEquals(context.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isRemoveAds(context));

        BillingClient.offerNextQuery(removeAds);
        // The remove-ads flag is set, and a dialog shows, only after a paid flow.
        BillingClient.payNextFlow();
        removeAds(activity);
        assertTrue(AppPrefs.isRemoveAds(context));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void removeAds(HomeActivity activity) {
        // Clicks the menu item, then idles the main looper so the work the click posted has run
        // before the test checks.
        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
