/*
 * Robolectric tests of the KML preview screen. The screen opens a measure from a file, given by an
 * ACTION_VIEW file URI or an ACTION_SEND stream, or from a saved measure passed as JSON in the
 * "syleDex" extra. The kml helper wraps a geometry in a document and writes it to the cache
 * directory. start builds the activity, keeps its controller and idles the main looper. Tests
 * compare the name, result and perimeter texts with MyApplication's formatters and check the map
 * shapes, unit dialogs, marker selection, save and group dialogs, back handling and the
 * interstitial timer. Ads are off unless a test turns them on.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewKMlActivityTest {

    /**
     * A closed ring: the last tuple repeats the first, and each tuple is
     * longitude,latitude,altitude.
     */
    private static final String POLYGON = "<Polygon><outerBoundaryIs><LinearRing><coordinates>10.1,45.1,0 10.2,45.1,0 "
            + "10.2,45.2,0 10.1,45.1,0</coordinates></LinearRing></outerBoundaryIs></Polygon>";
    /**
     * The closing point is kept, so four points are expected, in latitude,longitude order.
     */
    private static final List<LatLng> POLYGON_POINTS = Arrays.asList(new LatLng(45.1, 10.1), new LatLng(45.1, 10.2),
            new LatLng(45.2, 10.2), new LatLng(45.1, 10.1));

    private final Context context = RuntimeEnvironment.getApplication();

    /** Spinners select as on a device: the listener hears of it once the selected row is laid out. */
    @BeforeClass
    public static void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void fakeSpinnerSelection() {
        // Cleared after the class, so other test classes keep Robolectric's default spinner
        // behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void adsOff() {
        // With ads off, no interstitial is loaded; the ad timer test switches them back on.
        AppPrefs.setAdShow(context, false);
    }

    @Test
    public void polygonFileOpenedByViewShowsItsAreaAndPerimeterAndDrawsIt() throws Exception {
        PreviewKMlActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(kml("field.kml", POLYGON))));

        // The name and description come from the Document elements the kml helper writes.
        assertEquals("Field A", text(activity, R.id.tvFilename));
        assertEquals("North corner", text(activity, R.id.tvDescription));
        assertEquals(html(MyApplication.formatArea(context, POLYGON_POINTS, Collections.singletonList(0), true)), text(activity, R.id.tvResult));
        // The perimeter is expected in distance unit 2 with true as the flag, while the line test
        // below passes false.
        assertEquals(html(MyApplication.formatDistance(context, true, POLYGON_POINTS, 2)), text(activity, R.id.tvPerimeter));
        assertEquals(POLYGON_POINTS, activity.map.getPolygons().get(0).getOptions().getPoints());
    }

    @Test
    public void laidOutCoordinatesAsTheAppSharesThemStillDrawThePolygon() throws Exception {
        // Spaces and a newline before the closing tag must not add a point or break the ring.
        PreviewKMlActivity activity = start(new Intent(Intent.ACTION_VIEW,
                Uri.fromFile(kml("shared.kml", POLYGON.replace("</coordinates>", " \n    </coordinates>")))));

        assertEquals(POLYGON_POINTS, activity.map.getPolygons().get(0).getOptions().getPoints());
    }

    @Test
    public void altitudesAndLatitudesBelowOneKeepEachTupleAPoint() throws Exception {
        // Altitudes such as 120 and 7.5, and latitudes with a leading zero such as 0.05, must not
        // shift the split. Three tuples give three points.
        PreviewKMlActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(kml("hill.kml",
                "<LineString><coordinates>10.1,0.5,120\n10.2,0.05,0 10.3,1.5,7.5</coordinates></LineString>"))));

        assertEquals(Arrays.asList(new LatLng(0.5, 10.1), new LatLng(0.05, 10.2), new LatLng(1.5, 10.3)),
                activity.map.getPolylines().get(0).getOptions().getPoints());
    }

    @Test
    public void lineFileSharedBySendShowsItsLengthAndDrawsIt() throws Exception {
        // Sent as a FileProvider content URI in EXTRA_STREAM, unlike the file URIs that the
        // ACTION_VIEW tests use.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                kml("road.kml", "<LineString><coordinates>10.1,45.1,0 10.2,45.1,0</coordinates></LineString>"));
        PreviewKMlActivity activity = start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri));

        List<LatLng> line = Arrays.asList(new LatLng(45.1, 10.1), new LatLng(45.1, 10.2));
        assertEquals(html(MyApplication.formatDistance(context, false, line, 2)), text(activity, R.id.tvResult));
        // A line has no perimeter, so that view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvPerimeter).getVisibility());
        assertEquals(1, activity.map.getPolylines().size());
    }

    @Test
    public void pointFileShowsItsLatLongAndAMarker() throws Exception {
        PreviewKMlActivity activity = start(new Intent(Intent.ACTION_VIEW,
                Uri.fromFile(kml("well.kml", "<Point><coordinates>10.1,45.1,0</coordinates></Point>"))));

        // A point shows the lat_long label followed by latitude and longitude, each with eight
        // decimals.
        assertEquals(context.getString(R.string.lat_long) + "45.10000000,10.10000000", text(activity, R.id.tvResult));
        assertEquals(new LatLng(45.1, 10.1), activity.map.getMarkers().get(0).getPosition());
    }

    @Test
    public void malformedOrEmptyFileShowsTheImportError() throws Exception {
        // A coordinate with a single number cannot form a point, so the import error dialog shows.
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(kml("bad.kml", "<Point><coordinates>10.1</coordinates></Point>"))));
        assertEquals(context.getString(R.string.import_failed_file_may_be_currepted), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

        File file = new File(context.getCacheDir(), "empty.kml");
        Files.write(file.toPath(), new byte[0]);
        // A zero-byte file also gets the error dialog, unlike the empty geometry in the next test.
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.import_failed_file_may_be_currepted), shadowOf((AlertDialog) dialog).getMessage());
    }

    @Test
    public void fileWithNoMeasureDrawsNothing() throws Exception {
        // The Placemark is present but holds no geometry. No measure is set, nothing is drawn and
        // no error dialog appears.
        PreviewKMlActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(kml("notes.kml", ""))));

        assertNull(activity.syleDex);
        assertTrue(activity.map.getMarkers().isEmpty() && activity.map.getPolygons().isEmpty() && activity.map.getPolylines().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void measurePassedAsSyleDexShowsTheSameWay() {
        PreviewKMlActivity activity = startWithPolygonMeasure();

        assertEquals("Saved field", text(activity, R.id.tvFilename));
        // startWithPolygonMeasure sets no description, so that view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvDescription).getVisibility());
        assertEquals(html(MyApplication.formatArea(context, POLYGON_POINTS, Collections.singletonList(0), true)), text(activity, R.id.tvResult));
        assertEquals(1, activity.map.getPolygons().size());
    }

    @Test
    public void areaUnitMenuKeepsOneToThreeUnitsAndShowsThemOnDone() {
        PreviewKMlActivity activity = startWithPolygonMeasure();
        Dialog dialog = openUnitDialog(activity, R.id.action_area_unit);
        ListView units = dialog.findViewById(R.id.listview_dialog_mesuretyp);
        // After clicking row 0 the list is just [0], so the selection is not left empty.
        units.performItemClick(null, 0, 0);
        assertEquals(Collections.singletonList(0), AppPrefs.getMultipleMeasurementTypes(context));
        // Clicking rows 1 to 3 is expected to leave [1, 2, 3]: 0 drops out and no more than three
        // units are kept.
        for (int position = 1; position <= 3; position++) units.performItemClick(null, position, position);
        assertEquals(Arrays.asList(1, 2, 3), AppPrefs.getMultipleMeasurementTypes(context));

        // Done closes the dialog and redraws the area in the chosen units.
        dialog.findViewById(R.id.btnGroupSave).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(html(MyApplication.formatArea(context, POLYGON_POINTS, Arrays.asList(1, 2, 3), true)), text(activity, R.id.tvResult));
    }

    @Test
    public void distanceUnitPickRedrawsInThatUnit() throws Exception {
        PreviewKMlActivity activity = startWithPolygonMeasure();
        Dialog dialog = openUnitDialog(activity, R.id.action_distance_unit);

        ((ListView) dialog.findViewById(R.id.listview_dialog_mesuretyp)).performItemClick(null, 0, 0);

        assertFalse(dialog.isShowing());
        assertEquals(html(MyApplication.formatDistance(context, true, POLYGON_POINTS, 0)), text(activity, R.id.tvPerimeter));
        assertEquals(0, activity.syleDex.getPerimeterunitid());

        // A measure read from a file takes the unit pick the same way.
        PreviewKMlActivity line = start(new Intent(Intent.ACTION_VIEW,
                Uri.fromFile(kml("road.kml", "<LineString><coordinates>10.1,45.1,0 10.2,45.1,0</coordinates></LineString>"))));
        ((ListView) openUnitDialog(line, R.id.action_distance_unit).findViewById(R.id.listview_dialog_mesuretyp)).performItemClick(null, 1, 1);
        assertEquals(1, line.syleDex.getPerimeterunitid());
    }

    @Test
    public void selectingAnotherMarkerGivesTheFirstItsLabelBack() {
        PreviewKMlActivity activity = startWithPolygonMeasure();
        Marker mid = marker(activity, "mid_1");
        Marker vertex = marker(activity, "0");

        // The clicked marker is expected to get a 190-pixel-tall icon and show its info window.
        activity.map.clickMarker(mid);
        assertEquals(190, mid.getOptions().getIcon().getBitmap().getHeight());
        assertTrue(mid.isInfoWindowShown());

        // Clicking another marker moves that state to it. The first marker gets back a different
        // icon, alpha 0.8 and a hidden info window.
        activity.map.clickMarker(vertex);

        assertNotEquals(190, mid.getOptions().getIcon().getBitmap().getHeight());
        assertEquals(0.8f, mid.getOptions().getAlpha(), 0);
        assertFalse(mid.isInfoWindowShown());
        assertEquals(190, vertex.getOptions().getIcon().getBitmap().getHeight());
    }

    @Test
    public void saveWithNoNameOrOfflineKeepsTheDialogAndStoresNothing() {
        storeGroup(7, "Farm");
        Dialog dialog = openSaveDialog(startWithPolygonMeasure());
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("");

        // With an empty name, the error appears as the last child of the TextInputLayout.
        dialog.findViewById(R.id.btnGroupSave).performClick();

        TextInputLayout field = dialog.findViewById(R.id.til_filename);
        assertEquals(context.getString(R.string.please_enter_file_name), ((TextView) field.getChildAt(field.getChildCount() - 1)).getText().toString());

        ((EditText) dialog.findViewById(R.id.etFileName)).setText("South field");
        // With no active network the save is refused: the dialog stays open and no measure is
        // stored.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btnGroupSave).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(MyApplication.getSavedMeasures(context, "all", false).isEmpty());
    }

    @Test
    public void saveWithNameAndGroupStoresTheMeasure() throws Exception {
        storeGroup(7, "Farm");
        PreviewKMlActivity activity = startWithPolygonMeasure();
        Dialog dialog = openSaveDialog(activity);
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("South field");

        dialog.findViewById(R.id.btnGroupSave).performClick();
        // The save may finish later, so this polls up to 500 times, 10 ms apart, idling the main
        // looper until a toast appears.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(context.getString(R.string.measure_saved_successfully), ShadowToast.getTextOfLatestToast());
        // After a successful save the main layout is hidden and the changes flag is set. The
        // measure is stored under type "area" with the chosen group and the polygon's points.
        assertEquals(View.GONE, activity.binding.mainLayout.getVisibility());
        ModelSavedMeasure saved = MyApplication.getSavedMeasures(context, "area", false).get(0);
        assertEquals("South field", saved.getFilename());
        assertEquals(7, saved.getGroupid());
        assertEquals(POLYGON_POINTS, saved.getPointsnew());
        assertTrue(AppPrefs.isChangesInMeasures(context));
    }

    @Test
    public void lastSpinnerEntryAddsAGroupInThePickedColourAndReturnsWithTheTypedText() {
        storeGroup(7, "Farm");
        Dialog saveDialog = openSaveDialog(startWithPolygonMeasure());
        ((EditText) saveDialog.findViewById(R.id.etFileName)).setText("Kept name");
        Spinner spinner = saveDialog.findViewById(R.id.spinnerGroup);

        // The last spinner row adds a group. Its listener only fires with the real spinner
        // selection set up for this class, and idling delivers the selection.
        spinner.setSelection(spinner.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog groupDialog = ShadowDialog.getLatestDialog();
        // The save dialog closes while the group dialog is open.
        assertFalse(saveDialog.isShowing());
        ((EditText) groupDialog.findViewById(R.id.etFileName)).setText("Orchard");
        TextView colour = groupDialog.findViewById(R.id.tvGroupColor);
        colour.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        groupDialog.findViewById(R.id.btnGroupSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<ModelGroup> groups = MyApplication.getGroups(context);
        assertEquals("Orchard", groups.get(1).getGroupname());
        // The stored colour must equal the swatch background after the pick and must differ from
        // -8392689, which shows the pick was applied.
        assertEquals(((ColorDrawable) colour.getBackground()).getColor(), groups.get(1).getGroupcolor());
        assertNotEquals(-8392689, groups.get(1).getGroupcolor());
        // After the group is saved, a save dialog shows again with the typed name kept and the new
        // group selected.
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertEquals("Kept name", ((EditText) reopened.findViewById(R.id.etFileName)).getText().toString());
        assertEquals("Orchard", ((ModelGroup) ((Spinner) reopened.findViewById(R.id.spinnerGroup)).getSelectedItem()).getGroupname());
    }

    @Test
    public void backAsTaskRootOpensHomeOtherwiseCloses() {
        PreviewKMlActivity root = startWithPolygonMeasure();
        // As task root, back is expected to start HomeActivity and finish.
        shadowOf(root).setIsTaskRoot(true);
        root.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        assertTrue(root.isFinishing());

        PreviewKMlActivity opened = startWithPolygonMeasure();
        // When the activity is not the task root, back only finishes it and starts nothing.
        shadowOf(opened).setIsTaskRoot(false);
        opened.onBackPressed();
        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void adTimerLoadsTheInterstitialAndItsDismissalDropsIt() throws Exception {
        AppPrefs.setAdShow(context, true);
        InterstitialAd.fillNextLoad();
        // The threads alive before start are noted, so the timer thread the activity starts can be
        // told apart.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        PreviewKMlActivity activity = startWithPolygonMeasure();
        // Waits up to 50 rounds of 100 ms for the timer to load the ad.
        for (int i = 0; i < 50 && activity.mInterstitialAd == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.mInterstitialAd);

        activity.mInterstitialAd.show(activity);
        // Dismissing the shown ad is expected to clear the held reference.
        InterstitialAd.dismissShownAd();

        assertNull(activity.mInterstitialAd);
        // The timer thread is found by its name, GroupsActivity's class name. Destroying the
        // activity must stop it within five seconds.
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().equals(GroupsActivity.class.getName())).findFirst().get();
        controller.destroy();
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    /**
     * Holds the controller from the latest start call; the ad test uses it to destroy that
     * activity.
     */
    private ActivityController<PreviewKMlActivity> controller;

    private PreviewKMlActivity start(Intent intent) {
        // setup() runs create, start and resume. Idling then runs the work the screen posted while
        // starting.
        controller = Robolectric.buildActivity(PreviewKMlActivity.class, intent).setup();
        PreviewKMlActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private PreviewKMlActivity startWithPolygonMeasure() {
        ModelSavedMeasure measure = new ModelSavedMeasure();
        measure.setType("area");
        measure.setFilename("Saved field");
        measure.setPointsnew(POLYGON_POINTS);
        measure.setPerimeterunitid(2);
        return start(new Intent(context, PreviewKMlActivity.class).putExtra("syleDex", new Gson().toJson(measure)));
    }

    private Dialog openUnitDialog(PreviewKMlActivity activity, int menuItem) {
        // Clicks the options menu item and returns the dialog it opened.
        shadowOf(activity).clickMenuItem(menuItem);
        return ShadowDialog.getLatestDialog();
    }

    private Dialog openSaveDialog(PreviewKMlActivity activity) {
        // btnImport opens the save dialog.
        activity.findViewById(R.id.btnImport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private File kml(String name, String geometry) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n"
                + "<Document><name>Field A</name><description>North corner</description>\n<Placemark>" + geometry
                + "</Placemark></Document></kml>\n").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void storeGroup(int id, String name) {
        // Seeds a single group with colour -1 in the app preferences under the "GroupList" key.
        MyApplication.getInstance().setPreference(new Gson().toJson(Collections.singletonList(new ModelGroup(name, id, true, true, -1))), "GroupList");
    }

    private static Marker marker(PreviewKMlActivity activity, String title) {
        // Returns the first marker with that title, or fails the test.
        for (Marker marker : activity.map.getMarkers()) if (title.equals(marker.getTitle())) return marker;
        throw new AssertionError("no marker " + title);
    }

    private static String text(PreviewKMlActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String html(String text) {
        // Renders the formatter's HTML to plain text so it matches a TextView's text.
        return Html.fromHtml(text).toString();
    }
}
