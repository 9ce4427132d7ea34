/*
 * Robolectric tests for SyleDexActivity, the screen that lists saved measures. Each test writes
 * measures to the "savedmeasures" preference, and groups to "GroupList" where needed, then starts
 * the activity. It drives the toolbar menu and the rows, and checks the row names, the stored
 * list, the written files and the started intents. click() runs a menu action and drains the
 * looper. rows() and tapRow() build fresh row views from the adapter. The select, delete and share
 * actions are used after action_select has put the list into selection mode.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyleDexActivityTest {

    /**
     * Used for strings, the cache directory, reading stored measures and opening the shared URI.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listsSavedMeasuresAndShowsEmptyViewWithNone() {
        // Nothing is stored yet, so the empty view shows.
        SyleDexActivity empty = start();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyView).getVisibility());

        storeMeasures(measure(1, "area", "Field", 0), measure(2, "distance", "Road", 0));
        SyleDexActivity activity = start();
        // Rows keep the stored order.
        assertEquals(Arrays.asList("Field", "Road"), rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndCloseRestoresIt() throws Exception {
        storeMeasures(measure(1, "area", "Field", 0), measure(2, "distance", "Road", 0));
        SyleDexActivity activity = start();
        // The search box is the action view of the toolbar's search item.
        SearchView search = (SearchView) menu(activity).findItem(R.id.action_search).getActionView();

        ((EditText) search.findViewById(R.id.search_src_text)).setText("fie");
        // Filtering does not finish synchronously, so this polls up to 100 times, 10 ms apart,
        // until one row remains. Lowercase "fie" keeps "Field", so matching ignores case.
        for (int i = 0; i < 100 && rows(activity).size() != 1; i++) Thread.sleep(10);
        assertEquals(Arrays.asList("Field"), rows(activity));

        // The close button clears the query and the full list comes back.
        search.findViewById(R.id.search_close_btn).performClick();
        idle();
        assertEquals(Arrays.asList("Field", "Road"), rows(activity));
    }

    @Test
    public void deleteAsksThenRemovesOnlyTheChosenMeasures() {
        storeMeasures(measure(1, "area", "Field", 0), measure(2, "distance", "Road", 0), measure(3, "point", "Well", 0));
        SyleDexActivity activity = start();
        click(activity, R.id.action_select);
        // Select-all toggles: the first press selects all three, the second clears them.
        click(activity, R.id.action_select_all);
        assertEquals(3, activity.measureList.adapter.getSelectedMeasures().size());
        click(activity, R.id.action_select_all);
        assertEquals(0, activity.measureList.adapter.getSelectedMeasures().size());
        // Rows 0 and 2 are Field and Well, leaving Road unchosen.
        tapRow(activity, 0);
        tapRow(activity, 2);

        click(activity, R.id.action_delete);
        // Delete only opens a confirmation; nothing is removed until the positive button is
        // pressed.
        assertEquals(3, stored().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Only Road, id 2, survives in storage and on screen.
        assertEquals(Arrays.asList(2), ids(stored()));
        assertEquals(Arrays.asList("Road"), rows(activity));
    }

    @Test
    public void deleteWithNothingChosenShowsTheToast() {
        storeMeasures(measure(1, "area", "Field", 0));
        SyleDexActivity activity = start();
        click(activity, R.id.action_select);
        click(activity, R.id.action_delete);

        // With nothing chosen, only a toast appears: no dialog is ever shown and nothing is
        // removed.
        assertEquals(context.getString(R.string.no_measures_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(1, stored().size());
    }

    @Test
    public void shareWritesTheChosenMeasuresAsKml() throws Exception {
        // The &, < and > test XML escaping, and the third measure is never chosen.
        storeMeasures(measure(1, "area", "Farm & <Co>", 0), measure(2, "distance", "Road", 0), measure(3, "area", "Left out", 0));
        SyleDexActivity activity = start();
        click(activity, R.id.action_select);
        // Share is visible once selection mode is on.
        assertTrue(menu(activity).findItem(R.id.action_share).isVisible());
        tapRow(activity, 0);
        tapRow(activity, 1);
        click(activity, R.id.action_share);

        // Both chosen measures go into one file named after the first chosen measure's filename
        // plus ".kml".
        String kml = new String(Files.readAllBytes(new File(MyApplication.getExportPath(), "Farm & <Co>.kml").toPath()));
        // The name is escaped, and an "area" measure becomes a Polygon.
        assertTrue(kml.contains("<name>Farm &amp; &lt;Co&gt;</name>\n<Polygon>"));
        // Points are written as longitude,latitude,0 separated by spaces: LatLng(1, 2) becomes
        // "2.0,1.0,0".
        assertTrue(kml.contains("<coordinates>2.0,1.0,0 4.0,3.0,0 6.0,1.0,0 </coordinates>"));
        // A "distance" measure becomes a LineString.
        assertTrue(kml.contains("<name>Road</name>") && kml.contains("<LineString>"));
        assertFalse(kml.contains("Left out"));
        // The started intent is a chooser wrapping an ACTION_SEND, whose stream URI serves exactly
        // the file's content.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(kml, new String(context.getContentResolver().openInputStream(uri).readAllBytes()));
    }

    @Test
    public void groupDialogStoresTheChoicesAndReloadsTheList() {
        // The stored groups are Farm and Road, and the measures below use the ids 11 and 12.
        MyApplication.getInstance().setPreference(new Gson().toJson(Arrays.asList(
                new ModelGroup("Farm", 11, true, true, -1), new ModelGroup("Road", 12, true, true, -2))), "GroupList");
        storeMeasures(measure(1, "area", "Field", 11), measure(2, "distance", "Lane", 12));
        SyleDexActivity activity = start();
        click(activity, R.id.action_group);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView groups = dialog.findViewById(R.id.listview_dialog_mesuretyp);
        // The dialog has one more row than there are groups, with Road at position 2.
        assertEquals(3, groups.getAdapter().getCount());
        View road = groups.getAdapter().getView(2, null, groups);
        assertEquals("Road", ((TextView) road.findViewById(R.id.txtDialog_measureType)).getText().toString());

        // Clicking Road unselects it, and save stores the choice and reloads the list with only
        // Field's group showing.
        groups.performItemClick(road, 2, 2);
        dialog.findViewById(R.id.btnGroupSave).performClick();
        idle();

        List<ModelGroup> saved = MyApplication.getGroups(context);
        assertEquals(Arrays.asList(true, false), Arrays.asList(saved.get(0).isSelected(), saved.get(1).isSelected()));
        assertEquals(Arrays.asList("Field"), rows(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backLeavesSelectionModeBeforeTheScreen() {
        storeMeasures(measure(1, "area", "Field", 0));
        SyleDexActivity activity = start();
        click(activity, R.id.action_select);

        // The first back press clears the selection flags and keeps the screen open; only the
        // second finishes it.
        activity.onBackPressed();
        assertEquals(0, activity.measureList.measures.get(0).getSelected());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void measuresWithoutThumbnailGetOneFromTheMapSnapshot() throws Exception {
        // Thumbnails are files named by measure id plus ".jpg" in the external cache directory.
        File cache = context.getExternalCacheDir();
        // A one-byte file for measure 3 must stay one byte, showing that an existing thumbnail is
        // not regenerated.
        Files.write(new File(cache, "3.jpg").toPath(), new byte[]{7});
        storeMeasures(measure(1, "area", "Field", 0), measure(2, "distance", "Road", 0), measure(3, "area", "Done", 0));
        SyleDexActivity activity = start();

        // Polls until 2.jpg appears. idleFor moves the looper clock 500 ms each round so delayed
        // map work can run.
        for (int i = 0; i < 100 && !new File(cache, "2.jpg").exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        idle();

        assertTrue(new File(cache, "1.jpg").length() > 0 && new File(cache, "2.jpg").length() > 0);
        assertEquals(1, new File(cache, "3.jpg").length());
        ListView list = activity.findViewById(R.id.recyclerView);
        assertTrue(((ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.ivThumbnail)).getDrawable() != null);
    }

    /**
     * Every measure gets the same three points, which give the KML coordinates checked above.
     */
    static ModelSavedMeasure measure(int id, String type, String name, int group) {
        ModelSavedMeasure measure = new ModelSavedMeasure();
        measure.setId(id);
        measure.setType(type);
        measure.setFilename(name);
        measure.setGroupid(group);
        measure.setPointsnew(Arrays.asList(new LatLng(1, 2), new LatLng(3, 4), new LatLng(1, 6)));
        return measure;
    }

    /**
     * Replaces the whole stored list.
     */
    static void storeMeasures(ModelSavedMeasure... measures) {
        MyApplication.getInstance().setPreference(new Gson().toJson(Arrays.asList(measures)), "savedmeasures");
    }

    private List<ModelSavedMeasure> stored() {
        return MyApplication.getSavedMeasures(context, "all", false);
    }

    private static List<Integer> ids(List<ModelSavedMeasure> measures) {
        List<Integer> ids = new ArrayList<>();
        for (ModelSavedMeasure measure : measures) ids.add(measure.getId());
        return ids;
    }

    private SyleDexActivity start() {
        // Built with an explicit intent for this activity, then drained.
        SyleDexActivity activity = Robolectric.buildActivity(SyleDexActivity.class, new Intent(context, SyleDexActivity.class)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The actions live in the toolbar's menu.
     */
    private static android.view.Menu menu(SyleDexActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static void click(SyleDexActivity activity, int itemId) {
        // Runs the item's action as a tap would, with no flags.
        menu(activity).performIdentifierAction(itemId, 0);
        idle();
    }

    /** The names the list's rows show. */
    static List<String> rows(android.app.Activity activity) {
        // Drains pending work first so the adapter holds the latest data before rows are built.
        idle();
        ListView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static void tapRow(SyleDexActivity activity, int position) {
        ListView list = activity.findViewById(R.id.recyclerView);
        // In selection mode this click toggles the row's selection, as the delete and share tests
        // rely on.
        list.getAdapter().getView(position, null, list).findViewById(R.id.primaryAction).performClick();
    }
}
