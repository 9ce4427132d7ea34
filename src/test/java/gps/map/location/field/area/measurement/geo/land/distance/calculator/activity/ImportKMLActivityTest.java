/*
 * Robolectric tests of the KML import screen, from the multi-select document pick through the
 * listed results, the map drawing and saving into groups. importFiles drives every test: it builds
 * the activity, checks that it asked for an ACTION_OPEN_DOCUMENT pick allowing multiple files,
 * writes each name and text pair to the cache directory, returns their FileProvider URIs in one
 * ClipData as the pick result, and waits until the progress layout is gone. Groups and saved
 * measures are seeded as Gson JSON in the app preferences under "GroupList" and "savedmeasures".
 * The assertions then read list rows, map shapes, toolbar menu items and those stored lists.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImportKMLActivityTest {

    /**
     * KML coordinates are longitude,latitude,altitude, so the expected points swap the first two
     * numbers and drop the altitude. Tuples here are split by both a newline and a space, and a
     * trailing space follows the last one. The &amp; entity in the name must come out as a plain
     * ampersand.
     */
    private static final String FIELD = "<kml><Document><name>North &amp; field</name><Placemark><Polygon><outerBoundaryIs><LinearRing>"
            + "<coordinates>2.0,1.0,12.5\n4.0,3.0,0 6.0,0.5,3 </coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark></Document></kml>";
    /**
     * Has no name element, so its row is expected to show the file name without the .kml suffix.
     * Its two points differ by one degree of latitude, which the first test expects as 111195.08
     * m.
     */
    private static final String ROAD = "<kml><Document><Placemark><LineString>\n<coordinates>\n2.0,1.0,0 2.0,2.0,0 </coordinates>\n"
            + "</LineString></Placemark></Document></kml>";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void importedFilesAreListedWithTheirResultsAndTheFirstIsDrawn() throws Exception {
        ImportKMLActivity activity = importFiles("field.kml", FIELD, "road.kml", ROAD);

        assertEquals(Arrays.asList("North & field", "road"), SyleDexActivityTest.rows(activity));
        List<LatLng> field = Arrays.asList(new LatLng(1, 2), new LatLng(3, 4), new LatLng(0.5, 6));
        // formatArea returns HTML, so it is rendered through Html.fromHtml before it is compared
        // with the row text.
        assertEquals(Html.fromHtml(MyApplication.formatArea(context, field, Collections.singletonList(0), true)).toString(), result(activity, 0));
        assertEquals("Distance: 111195.08 m", result(activity, 1));
        // Only the first measure is drawn: polygon 0 holds the field's points in
        // latitude,longitude order.
        assertEquals(field, activity.map.getPolygons().get(0).getOptions().getPoints());
        assertTrue(menu(activity).findItem(R.id.action_save).isVisible());
        assertEquals(View.GONE, activity.binding.progressLayout.getVisibility());
    }

    @Test
    public void filesWithNoMeasureShowTheEmptyState() throws Exception {
        // One file has a document but no placemark, and the other is cut off mid-element. Neither
        // gives a measure, so the empty view shows and the save action is hidden.
        ImportKMLActivity activity = importFiles("notes.kml", "<kml><Document><name>Notes</name></Document></kml>", "broken.kml", "<kml><Polygon>");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertFalse(menu(activity).findItem(R.id.action_save).isVisible());
    }

    @Test
    public void eachListedMeasureGetsItsMapThumbnail() throws Exception {
        ImportKMLActivity activity = importFiles("field.kml", FIELD, "road.kml", ROAD);
        // Thumbnails can arrive after the import finishes, so this waits for the last one before
        // checking both.
        waitFor(() -> activity.importedMeasures.get(1).thumbnail != null);

        ListView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            assertNotNull(activity.importedMeasures.get(i).thumbnail);
            // A null convertView makes the adapter build a fresh row, so the image here comes from
            // the stored thumbnail.
            assertNotNull(((ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.ivThumbnail)).getDrawable());
        }
    }

    @Test
    public void choosingAGroupSavesTheImportedMeasuresIntoIt() throws Exception {
        storeGroups(new ModelGroup("Farm", 100001, true, true, -16711936));
        // One saved measure already exists, so the two imported ones are expected to be appended
        // after it, giving three in total.
        MyApplication.getInstance().setPreference(new Gson().toJson(Collections.singletonList(new ModelSavedMeasure())), "savedmeasures");
        ImportKMLActivity activity = importFiles("field.kml", FIELD, "road.kml", ROAD);
        menu(activity).performIdentifierAction(R.id.action_save, 0);

        ListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_mesuretyp);
        assertEquals(Arrays.asList("Farm", context.getString(R.string.add_new_group)), texts(groups));
        // Position 0 is the seeded group; picking it saves both measures and finishes the
        // activity.
        groups.performItemClick(null, 0, 0);
        waitFor(activity::isFinishing);

        List<ModelSavedMeasure> saved = MyApplication.getSavedMeasures(context, "all", false);
        assertEquals(3, saved.size());
        for (ModelSavedMeasure measure : saved.subList(1, 3)) {
            assertEquals(100001, measure.getGroupid());
            assertEquals(-16711936, measure.getGroupcolor());
        }
        // Saved order follows the list, and the unnamed road file keeps its file name without the
        // suffix.
        assertEquals("road", saved.get(2).getFilename());
    }

    @Test
    public void newGroupNeedsAFreshNameAndIsStoredWithItsColour() throws Exception {
        storeGroups(new ModelGroup("Farm", 100001, true, true, -1));
        ImportKMLActivity activity = importFiles("field.kml", FIELD);
        menu(activity).performIdentifierAction(R.id.action_save, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_mesuretyp)).performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etFileName);

        // Saving with an empty name puts the error in the last child of the TextInputLayout.
        dialog.findViewById(R.id.btnGroupSave).performClick();
        TextInputLayout layout = dialog.findViewById(R.id.til_filename);
        assertEquals(context.getString(R.string.please_enter_group_name), ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString());
        // This name differs from "Farm" only in case, yet it is rejected, so the duplicate check
        // ignores case and stores nothing.
        name.setText("FARM");
        dialog.findViewById(R.id.btnGroupSave).performClick();
        assertEquals(context.getString(R.string.group_name_already_exists), name.getError());
        assertEquals(1, MyApplication.getGroups(context).size());

        dialog.findViewById(R.id.tvGroupColor).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test expects the picker's entry at index 2 to give this colour.
        int picked = 0xFF1E88E5;
        shadowOf(picker).clickOnItem(2);
        name.setText("Orchard");
        dialog.findViewById(R.id.btnGroupSave).performClick();

        List<ModelGroup> groups = MyApplication.getGroups(context);
        assertEquals("Orchard", groups.get(1).getGroupname());
        assertEquals(picked, groups.get(1).getGroupcolor());
        // A successful save closes the group dialog and shows the group list again, with the new
        // group before the add-new row.
        assertFalse(dialog.isShowing());
        ListView refreshed = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_mesuretyp);
        assertEquals(Arrays.asList("Farm", "Orchard", context.getString(R.string.add_new_group)), texts(refreshed));
    }

    /** Starts the screen, answers its file pick with the given (name, text) pairs and waits for the import. */
    private ImportKMLActivity importFiles(String... namesAndTexts) throws Exception {
        // setup() runs the activity through create, start and resume. Idling the main looper then
        // lets the screen launch its pick request.
        ImportKMLActivity activity = Robolectric.buildActivity(ImportKMLActivity.class, new Intent(context, ImportKMLActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData clip = null;
        // Arguments come in name,text pairs; an odd count would read past the array end.
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            File file = new File(context.getCacheDir(), namesAndTexts[i]);
            Files.write(file.toPath(), namesAndTexts[i + 1].getBytes());
            // The authority must be the package name plus ".provider" for FileProvider to map the
            // cache file to a content URI.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            // The first URI creates the ClipData and each later one is added as an item, so the
            // screen gets every file in pick order.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The progress layout going back to GONE marks the end of the import.
        waitFor(() -> activity.binding.progressLayout.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Polls up to 200 times. Each round sleeps 10 ms so work on other threads can move on, then
     * runs main-looper tasks due in the next 500 ms. The test fails if the condition is still
     * false at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void storeGroups(ModelGroup... groups) {
        MyApplication.getInstance().setPreference(new Gson().toJson(Arrays.asList(groups)), "GroupList");
    }

    private static android.view.Menu menu(ImportKMLActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static String result(ImportKMLActivity activity, int position) {
        ListView list = activity.findViewById(R.id.recyclerView);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvResult)).getText().toString();
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.add(list.getAdapter().getItem(i).toString());
        return texts;
    }
}
