/*
 * Robolectric tests for SettingActivity that click its rows and read the effects back from
 * preferences, dialogs, started intents, toasts and the resource configuration. start() builds the
 * activity and drains the main looper. open() clicks a row and returns the list in the newest
 * dialog, which the unit and language dialogs share by id. pick() simulates choosing a list row,
 * and checkedRows() treats a row as checked when its text colour equals textPrimary. Other tests
 * cover applying the stored language at app start, the settings and social links, the notification
 * and groups rows, and interstitial ads.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Reassigned by every start(), so it holds only the most recent activity.
     */
    private ActivityController<SettingActivity> controller;

    private SettingActivity start() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // Drains work posted during setup so the assertions see its results.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Clicks a row, and returns the list of the dialog it opens. */
    private static ListView open(View row) {
        row.performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_mesuretyp);
    }

    private static void pick(ListView list, int position) {
        // Builds a fresh row view for the position and passes the position as the row id too, so
        // the list's item-click listener runs as for a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static List<Integer> checkedRows(ListView list) {
        List<Integer> checked = new ArrayList<>();
        // Any row whose text uses another colour counts as unchecked.
        int textPrimary = list.getContext().getColor(R.color.textPrimary);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build the row from its current data, so the
            // colours reflect the latest picks.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.txtDialog_measureType)).getCurrentTextColor() == textPrimary) checked.add(i);
        }
        return checked;
    }

    @Test
    public void theAreaUnitDialogKeepsOneToThreeUnitsAndChecksThem() {
        SettingActivity activity = start();
        ListView list = open(activity.binding.tvAreaUnit);
        assertEquals(11, list.getAdapter().getCount());
        // Three picks store [3, 5, 7] in pick order.
        pick(list, 3);
        pick(list, 5);
        pick(list, 7);
        assertEquals(Arrays.asList(3, 5, 7), AppPrefs.getMultipleMeasurementTypes(activity));
        assertEquals(Arrays.asList(3, 5, 7), checkedRows(list));
        // Unpicking 3 leaves [5, 7] and unpicking 5 leaves [7]. Unpicking 7 would leave nothing,
        // so that pick is refused and 7 stays checked.
        pick(list, 3);
        pick(list, 5);
        pick(list, 7);
        assertEquals(Arrays.asList(7), checkedRows(list));
        // The area dialog closes only through its save button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGroupSave).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDistanceUnitPickIsStored() {
        SettingActivity activity = start();
        ListView list = open(activity.binding.tvDistanceUnit);
        // The distance dialog has no save button because a single pick stores the unit and closes
        // it.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btnGroupSave).getVisibility());
        pick(list, 4);
        // 2 is the default passed to getPreference; the stored value is the picked position, 4.
        assertEquals(Integer.valueOf(4), MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLanguagePickIsStoredAndCheckedNextTime() {
        SettingActivity activity = start();
        ListView list = open(activity.binding.tvLanguage);
        // With no stored language, row 0 is the checked one.
        assertEquals(Arrays.asList(0), checkedRows(list));
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(list, 9);
        // Row 9 stores "fr", read with "en" as the default.
        assertEquals("fr", MyApplication.getInstance().getPreference("en", "language"));
        // The activity's configuration switches at once, without a restart.
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(dialog.isShowing());

        // A new activity marks the stored language as checked.
        SettingActivity again = start();
        assertEquals(Arrays.asList(9), checkedRows(open(again.binding.tvLanguage)));
        // The close icon dismisses the dialog without a pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCloseMeasureType).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theStoredLanguageIsAppliedWhenTheAppStarts() {
        // Records the device language first; running onCreate with nothing stored must leave it
        // unchanged.
        String device = start().getResources().getConfiguration().getLocales().get(0).getLanguage();
        MyApplication.getInstance().onCreate();
        assertEquals(device, start().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // After "fr" is stored, running onCreate again makes newly started activities use it.
        MyApplication.getInstance().setPreference("fr", "language");
        MyApplication.getInstance().onCreate();

        assertEquals("fr", start().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void openSettingsStartsThisAppsDetails() {
        SettingActivity activity = start();
        activity.binding.tvOpenSettings.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The same string as Settings.ACTION_APPLICATION_DETAILS_SETTINGS, with a "package:" URI
        // naming this app.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), intent.getData());
    }

    /** With the app's scheme unresolved, the row falls back to the web address, or else shows the toast. */
    private static void opensLink(SettingActivity activity, View row, String web) {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The first click therefore starts nothing and must end in the
        // toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_app_install_to_open), ShadowToast.getTextOfLatestToast());

        // Registers a browser for exactly this web intent, so the second click must start it with
        // the same URL.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browser, info);
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(web, started.getDataString());
    }

    @Test
    public void twitterAndFacebookFallBackToTheWebOrShowTheToast() {
        SettingActivity activity = start();
        opensLink(activity, activity.binding.tvTwitter, "https://twitter.com/#!/exampleaccount");
        opensLink(activity, activity.binding.tvFacebook, "https://www.facebook.com/example-page-PAGE_ID");
    }

    @Test
    public void theNotificationRowTogglesAndTheGroupsRowOpensGroups() {
        SettingActivity activity = start();
        // The notification checkbox starts checked when nothing is stored.
        assertTrue(activity.binding.cbNotification.isChecked());
        activity.binding.cbNotification.performClick();
        assertFalse(AppPrefs.isNotificationOn(activity));
        assertFalse(activity.binding.cbNotification.isChecked());

        activity.binding.tvGroups.performClick();
        assertEquals(GroupsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoadedInterstitialShowsOnASettingClickAndReloadsWhenClosed() {
        // Set before start() so the ad load made when the screen opens yields an ad, as the
        // non-null field then confirms.
        InterstitialAd.fillNextLoad();
        SettingActivity activity = start();
        assertNotNull(activity.interstitialAd);
        open(activity.binding.tvDistanceUnit);
        // Opening any setting row shows the loaded ad and records a last-ad time.
        assertTrue(AppPrefs.getLastAdTime(activity) > 0);

        // Another load is armed before dismissing. The field is cleared at once, and the new ad
        // arrives only after the looper runs.
        InterstitialAd.fillNextLoad();
        InterstitialAd.dismissShownAd();
        assertNull(activity.interstitialAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.interstitialAd);
    }
}
