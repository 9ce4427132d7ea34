/*
 * Robolectric tests for RestoreBackupActivity, which reads a picked backup file and merges its
 * measures into the saved list. Each test may first seed the "savedmeasures" preference, then
 * calls pick(). pick() starts the screen, checks that it asked for a document, answers with a
 * content URI for a cache file and waits until loading ends. The tests then read the stored
 * measures back, or the progress view and the latest toast.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestoreBackupActivityTest {

    /**
     * The application context supplies the cache directory, the package name for the FileProvider
     * authority, and the toast text.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pickedBackupAddsItsMeasuresToTheSavedLists() throws Exception {
        // Measure 1 is already stored and the backup holds 2 and 3, so the expected [1, 2, 3]
        // shows the backup is appended after existing entries.
        store(measure(1));
        RestoreBackupActivity activity = pick("backup.json", new Gson().toJson(Arrays.asList(measure(2), measure(3))));

        assertEquals(Arrays.asList(1, 2, 3), ids(MyApplication.getSavedMeasures(context, "all", true)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableFileHidesProgressAndSaysSo() throws Exception {
        // A null text means the file is never written, so the URI names a file that does not exist
        // and opening it fails.
        RestoreBackupActivity activity = pick("missing.json", null);

        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        assertEquals(context.getString(R.string.unable_to_opne_file_from_picker), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileWithNoListOfMeasuresChangesNothing() throws Exception {
        store(measure(1));
        // A JSON object rather than an array, so no list of measures can be read from it.
        pick("notes.txt", "{\"filename\":\"x\"}");

        assertEquals(Arrays.asList(1), ids(MyApplication.getSavedMeasures(context, "all", false)));
    }

    /** Starts the screen, answers its document pick with a file holding text (none if null) and waits for the read. */
    private RestoreBackupActivity pick(String name, String text) throws Exception {
        // setup() runs the activity through create, start and resume, and the picker is launched
        // during that.
        RestoreBackupActivity activity = Robolectric.buildActivity(RestoreBackupActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(RestoreBackupActivity.REQUEST_CODE, picker.requestCode);
        // getUriForFile throws IllegalArgumentException unless a provider with this authority
        // covers the file's directory.
        File file = new File(context.getCacheDir(), name);
        if (text != null) Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(
                FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file)));
        // The bar is still visible right after the result, so the read does not finish
        // synchronously.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        // Up to 500 rounds of 10 ms, about 5 s: sleeping lets the background read run, and idle()
        // runs the main-thread work it posts.
        for (int i = 0; i < 500 && activity.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the loop ran out before loading ended.
        assertFalse(activity.binding.progressBar.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Replaces the whole stored list with exactly these measures.
     */
    private static void store(ModelSavedMeasure... measures) {
        MyApplication.getInstance().setPreference(new Gson().toJson(Arrays.asList(measures)), "savedmeasures");
    }

    private static ModelSavedMeasure measure(int id) {
        ModelSavedMeasure measure = new ModelSavedMeasure();
        measure.setId(id);
        measure.setType("area");
        return measure;
    }

    /**
     * Keeps list order, so comparing ids also checks order.
     */
    private static List<Integer> ids(List<ModelSavedMeasure> measures) {
        List<Integer> ids = new ArrayList<>();
        for (ModelSavedMeasure measure : measures) ids.add(measure.getId());
        return ids;
    }
}
