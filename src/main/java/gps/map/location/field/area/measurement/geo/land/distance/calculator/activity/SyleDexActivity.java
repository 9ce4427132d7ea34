package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.GoogleMap;

import databinding.ActivitySavedmeasureBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MySupportMapFragmentCustom;

import java.io.File;

import syledex.SyleDexFragment;

/**
 * The saved measures: the list (SyleDexFragment, every type) over a map that draws each measure
 * without a thumbnail and keeps its snapshot as <cache>/<id>.jpg.
 */
public class SyleDexActivity extends AppCompatActivity {

    SyleDexActivity context;
    SyleDexActivity activity;
    ActivitySavedmeasureBinding binding;
    public SyleDexFragment measureList;
    GoogleMap map;
    boolean mapLoaded;
    boolean isSaving;
    public String exitMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySavedmeasureBinding) DataBindingUtil.setContentView(R.layout.activity_syledex, this);
        context = activity = this;
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        measureList = new SyleDexFragment("all");
        getSupportFragmentManager().beginTransaction().add(R.id.measureList, measureList).commit();
        ((MySupportMapFragmentCustom) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new SyleDexListener(this));
    }

    /** The first listed measure that has no thumbnail yet, or null when all have one. */
    ModelSavedMeasure getCurrentMeasure() {
        for (ModelSavedMeasure measure : measureList.measures) {
            if (!new File(getExternalCacheDir(), measure.getId() + ".jpg").exists()) return measure;
        }
        return null;
    }

    /** The measure is on the map; its snapshot is pending until the chain clears the flag. */
    void drawMeasure(ModelSavedMeasure measure) {
        isSaving = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        measureList.handleBackPress();
    }

    /** With exitMode "back", leaves the screen; with none set, stays. */
    public void exitScreen() {
        if (exitMode.equalsIgnoreCase("back")) {
            exitMode = "";
            finish();
        }
    }
}
