/*
 * Picks one or more KML documents through the system picker, then reads and parses them one after
 * another on a worker thread into measures that collect in importedMeasures. When the loop ends,
 * ImportDoneRunnable takes over on the main thread. The map fragment arrives on its own schedule,
 * so mapAvailable and mapFailed decide which side starts drawing thumbnails: getNextMeasure picks
 * the first measure without one and ImportKmlDrawTask draws it. The save menu item shows only once
 * at least one measure exists, and choosing it opens the group dialog built by refreshGroups.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.MeasureAdapter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import databinding.ActivityImportkmlBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.FileNameAndContentReader;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KmlXml;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MySupportMapFragmentCustom;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Imports KML files: asks for them, reads each into a measure, lists them with their map
 * thumbnails and saves them into a group.
 */
public class ImportKMLActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult so that only the KML picker's answer starts an import.
     */
    static final int PICK_KML = 1;

    /**
     * Both context and activity are set to this screen in onCreate; they are two names for the
     * same object.
     */
    ImportKMLActivity context;
    ImportKMLActivity activity;
    public ActivityImportkmlBinding binding;
    GoogleMap map;
    boolean mapLoaded;
    boolean mapAvailable;
    boolean mapFailed;
    boolean isBusy;
    MenuItem actionMenuItem;
    ImportAdapter adapter;
    /**
     * Filled by ImportTask on its worker thread, one entry per file that parsed into a measure, in
     * the order the files were picked.
     */
    public final List<ModelSavedMeasure> importedMeasures = new ArrayList<>();
    List<ModelSavedMeasure> measures = new ArrayList<>();
    /**
     * The same list object as importedMeasures, not a copy, so getNextMeasure sees every measure
     * ImportTask adds.
     */
    List<ModelSavedMeasure> allMeasures = importedMeasures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityImportkmlBinding) DataBindingUtil.setContentView(R.layout.activity_importkml, this);
        context = activity = this;
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new ImportAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        ((MySupportMapFragmentCustom) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> {
            map = ready;
            mapAvailable = true;
            // An import that ended before the map was there draws now.
            if (mapFailed) {
                mapFailed = false;
                new ImportKmlDrawTask(this, getNextMeasure()).run();
            }
        });
        // The picker is limited to the KML MIME type and allows several files; its answer returns
        // to onActivityResult under PICK_KML.
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/vnd.google-earth.kml+xml").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_KML);
    }

    /** Each picked file is imported on a worker; cancelling the pick leaves the screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_KML) return;
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        // With several files the picker returns ClipData and its URIs are taken in order. With one
        // file only getData is set, so it is used only when there is no ClipData. If neither is
        // present the list stays empty, and the worker still runs and hands over with nothing
        // imported.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        if (clip == null && data.getData() != null) uris.add(data.getData());
        // The progress shows before the worker starts; a new single-thread executor reads the
        // files sequentially, off the main thread.
        binding.progressLayout.setVisibility(View.VISIBLE);
        Executors.newSingleThreadExecutor().execute(new ImportTask(this, uris));
    }

    /**
     * A measure read from KML text as the preview screen reads one: typed by the first of
     * LineString, Polygon and Point, named by the file unless a Document names it. Null when the
     * text holds none of them.
     */
    ModelSavedMeasure parseKml(String fileName, String kml) throws Exception {
        ModelSavedMeasure model = new ModelSavedMeasure();
        // The tests run in this order, so text holding both a LineString and a Polygon becomes
        // "distance". Text with none of the three returns null before any XML parsing, and
        // ImportTask then skips that file.
        model.setType(kml.contains("<LineString>") ? "distance" : kml.contains("<Polygon>") ? "area" : kml.contains("<Point>") ? "point" : null);
        if (model.getType() == null) return null;
        // The extension is removed case-insensitively, so "Field.KML" becomes "Field"; a non-empty
        // Document name below overwrites it.
        model.setFilename(fileName.replaceFirst("(?i)\\.kml$", ""));
        ArrayList<LatLng> points = new ArrayList<>();
        NodeList documents = KmlXml.parse(kml).getElementsByTagName("Document");
        // Each Document adds its coordinates to the one shared point list, and a later Document's
        // name or description overwrites an earlier one's.
        for (int i = 0; i < documents.getLength(); i++) {
            Element document = (Element) documents.item(i);
            // Tuples are "lon,lat" or "lon,lat,alt", separated by whitespace.
            for (String tuple : KmlXml.textOf(document, "coordinates").split("\\s+")) {
                String[] lonLat = tuple.split(",");
                // KML puts longitude first, so the indices swap: "10.5,20.25,0" gives
                // LatLng(20.25, 10.5). A tuple without a comma throws, and ImportTask reports that
                // and moves on to the next file.
                points.add(new LatLng(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0])));
            }
            String name = KmlXml.textOf(document, "name");
            if (!MyApplication.isNullOrEmpty(name)) model.setFilename(name);
            String description = KmlXml.textOf(document, "description");
            if (!MyApplication.isNullOrEmpty(description)) model.setDescription(description);
        }
        model.setPointsnew(points);
        // nextInt(900000) yields 0 to 899999, so ids fall in 100000 to 999999; they are not
        // compared with stored ids.
        model.setId(new Random().nextInt(900000) + 100000);
        // Units come from the current preferences, read the same way SaveMeasureTask.store reads
        // them.
        model.setAreaunitidsnew(AppPrefs.getMultipleMeasurementTypes(this));
        model.setPerimeterunitid((Integer) MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance"));
        if (model.getType().equals("area")) {
            model.setResult(MyApplication.formatArea(this, points, model.getAreaunitidsnew(), true));
            model.setPerimeter(MyApplication.formatDistance(this, true, points, model.getPerimeterunitid()));
        } else if (model.getType().equals("distance")) {
            model.setResult(MyApplication.formatDistance(this, false, points, model.getPerimeterunitid()));
        } else if (points.size() > 0) {
            model.setResult(getString(R.string.lat_long) + MyApplication.formatCoordinate(8, points.get(0).latitude) + ","
                    + MyApplication.formatCoordinate(8, points.get(0).longitude));
        }
        // Every imported measure starts with group id 0 and the no_group label.
        model.setGroupid(0);
        model.setGroupname(getString(R.string.no_group));
        model.setGroupcolor(-8392689);
        return model;
    }

    /** The first imported measure still without its thumbnail, or null. */
    ModelSavedMeasure getNextMeasure() {
        // Walks the list in import order, so thumbnails are made in that order; null once all have
        // one, or when nothing was imported.
        for (ModelSavedMeasure measure : allMeasures) {
            if (measure.thumbnail == null) return measure;
        }
        return null;
    }

    /** The measure is on the map; the screen is busy until its snapshot is kept. */
    void drawMeasure(ModelSavedMeasure measure) {
        isBusy = true;
    }

    void showEmptyState() {
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the stored groups into items and lists them, with "add new group" last, for the
     * imported measures to be saved into.
     */
    void refreshGroups(ArrayList items) {
        // items is emptied and refilled with the stored groups. groups is a separate copy with an
        // extra "add new group" row (id -2) at the end, so that row is listed but never lands in
        // items.
        items.clear();
        items.addAll(MyApplication.getGroups(context));
        ArrayList groups = new ArrayList<>(items);
        groups.add(new ModelGroup(getString(R.string.add_new_group), -2, false, true, -8392689));
        ArrayList<String> names = new ArrayList<>();
        // names follows the order of groups, so a clicked row position indexes the same ModelGroup
        // in groups.
        for (Object group : groups) names.add(((ModelGroup) group).getGroupname());
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mesure_type);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(R.string.choose_group);
        ListView list = dialog.findViewById(R.id.listview_dialog_mesuretyp);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The click listener gets groups, which holds the extra row, and items, which does not,
        // along with the dialog.
        list.setOnItemClickListener(new GroupItemClickListener(this, groups, items, dialog));
        dialog.findViewById(R.id.btnGroupCancel).setOnClickListener(new ImportDialogCancelListener(this, dialog));
        dialog.findViewById(R.id.ivCloseMeasureType).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_import_kml, menu);
        actionMenuItem = menu.findItem(R.id.action_save);
        // Hidden while importedMeasures is empty, so nothing can be saved before an import
        // produced a measure.
        actionMenuItem.setVisible(!importedMeasures.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // A new list is passed on each click; refreshGroups fills it from the stored groups.
            refreshGroups(new ArrayList());
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow leaves the screen without saving.
            finish();
        }
        return true;
    }

    /** Reads the picked files on a worker, then hands over to ImportDoneRunnable. */
    static final class ImportTask implements Runnable {
        final ImportKMLActivity activity;
        final List<Uri> uris;

        ImportTask(ImportKMLActivity activity, List<Uri> uris) {
            this.activity = activity;
            this.uris = uris;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            // A file that fails to read or parse is reported and skipped, so one bad file does not
            // stop the rest.
            for (Uri uri : uris) {
                try {
                    // The pair's first value is passed to parseKml as the file name and its second
                    // as the KML text.
                    Pair<String, String> file = (Pair<String, String>) new FileNameAndContentReader(activity.getContentResolver(), uri).call();
                    ModelSavedMeasure measure = activity.parseKml(file.first, file.second);
                    if (measure != null) activity.importedMeasures.add(measure);
                } catch (Exception e) {
                    crash.CrashReporter.report(e, e);
                }
            }
            // Posted after the loop even when no file gave a measure, so the main thread always
            // learns that the import ended.
            activity.runOnUiThread(new ImportDoneRunnable(this));
        }
    }

    /** The imported measures' rows, with the thumbnails they hold. */
    static final class ImportAdapter extends MeasureAdapter {
        List<ModelSavedMeasure> items = new ArrayList<>();

        ImportAdapter(Context context) {
            // The base adapter starts on an empty list with category "all"; setItems replaces that
            // list.
            super(context, new ArrayList<>(), "all", null);
        }

        void setItems(List<ModelSavedMeasure> items) {
            // Keeps the given list itself, not a copy, and passes it to updateList.
            this.items = items;
            updateList(items);
        }
    }
}
