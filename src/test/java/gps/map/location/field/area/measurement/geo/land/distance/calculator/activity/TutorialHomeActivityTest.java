/*
 * Robolectric tests of the tutorial screen's first-run flow: each test starts TutorialHomeActivity
 * through start(), then drives its terms dialog or its start button and checks AppPrefs flags, the
 * dialog state and the next started activity. Dialogs are found through ShadowDialog's latest
 * dialog, so a test that starts the screen twice must reset it in between.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialHomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartShowsTheTutorialAndItsTermsDialog() {
        TutorialHomeActivity activity = start();

        assertTrue(activity.binding.btnStart.isShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void acceptingStoresTheTermsFlagAndClosesOnlyTheDialog() {
        TutorialHomeActivity activity = start();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();

        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppPrefs.isTermsDialogShown(context));
        assertFalse(terms.isShowing());
        assertFalse(activity.isFinishing());
        // Without this reset the accepted dialog would still be the latest one, so the null check
        // below proves that the second start showed no dialog.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void finishingOpensTheHomeScreenAndRecordsTheTutorial() {
        TutorialHomeActivity activity = start();

        activity.binding.btnStart.performClick();

        // The expected name joins the app's package name to the activity's path, which assumes
        // that the application id matches the Java package.
        assertEquals(context.getPackageName() + ".activity.HomeActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(AppPrefs.isTutorialShown(context));
    }

    private static TutorialHomeActivity start() {
        return Robolectric.buildActivity(TutorialHomeActivity.class).setup().get();
    }
}
