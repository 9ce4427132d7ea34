/*
 * Opens the system picker for any file type and reads the chosen file asynchronously through
 * FileLoader. The success and failure listeners carry the outcome back to this screen. loadBackup
 * parses the text as a JSON list of measures, appends it to the stored list, rewrites
 * "savedmeasures", flags the change and closes the screen.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import databinding.ActivityRestorebackupBinding;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.FileLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a backup file, the JSON list of measures the app stores under "savedmeasures",
 * and adds its measures to the stored ones.
 */
public class RestoreBackupActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 1001;

    ActivityRestorebackupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityRestorebackupBinding) DataBindingUtil.setContentView(R.layout.activity_restorebackup, this);
        // Only on first creation, so a recreated screen, for example after rotation, does not open
        // the picker a second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) return;
        // A cancelled pick or a result without a URI closes the screen with nothing changed.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        new FileLoader().readFileAsync(getContentResolver(), data.getData())
                .addOnSuccessListener(new RestoreSuccessListener(this))
                .addOnFailureListener(new RestoreFailureListener(this));
    }

    /** Adds the backup's measures to the stored ones; text that holds no list of measures changes nothing. */
    public void loadBackup(String name, String text) {
        List<ModelSavedMeasure> backup;
        try {
            // The anonymous TypeToken keeps the element type, so Gson builds ModelSavedMeasure
            // objects rather than maps.
            backup = new Gson().fromJson(text, new TypeToken<ArrayList<ModelSavedMeasure>>() {
            }.getType());
        } catch (JsonParseException e) {
            // Malformed JSON joins the null case; Gson also returns null for empty text, so both
            // end in the failure runnable.
            backup = null;
        }
        if (backup == null) {
            new RestoreFailureRunnable(this).run();
            return;
        }
        List<ModelSavedMeasure> measures = MyApplication.getSavedMeasures(this, "all", false);
        // Backup measures go after the stored ones, in file order; ids are not compared, so a
        // measure that is already stored appears twice.
        measures.addAll(backup);
        MyApplication.getInstance().setPreference(new Gson().toJson(measures), "savedmeasures");
        AppPrefs.setChangesInMeasures(this, true);
        finish();
    }
}
