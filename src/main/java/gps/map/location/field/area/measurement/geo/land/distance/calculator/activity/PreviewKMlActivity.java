/*
 * Opens one measure, draws it on a Google map and lets the user change units and save it. Data
 * flows from the intent into syleDex, through readKmlFile and parseKml for KML files, then into
 * the label views and the points list in onCreate. The map is requested there, and drawMeasure
 * runs once MapSetupCallback reports the map loaded. points, syleDex, measureType and
 * mapInitialized are shared by the draw, marker and dialog methods, and redraws after a unit
 * change go back through drawArea or drawDistance. An ad timer and a back-press interstitial run
 * beside this, and exitActivity ends the screen once back has been handled.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.textfield.TextInputLayout;

import adapter.GroupSpinnerAdapter;
import app.ui.UnitSelectionAdapter;
import databinding.ActivityPreviewKmlBinding;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.AdRequestFactory;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.ConnectivityUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KmlXml;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MySupportMapFragmentCustom;
import maputil.MapCameraHelper;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Previews one measure, either from a JSON "syleDex" extra or from a KML file opened with a
 * VIEW or SEND intent. Nothing is drawn until the map has finished loading, which MapSetupCallback
 * signals.
 */
public class PreviewKMlActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Set only by onBackPressed, to "back" or "ImportKMLActivity", and cleared by exitActivity;
     * while it is empty, exitActivity returns without finishing the screen.
     */
    private String exitAction = "";
    /**
     * True between onPause and onResume; the ad timer task makes no refresh while it is set.
     */
    private boolean paused = false;
    /**
     * Set by the ad timer task right before it refreshes ads, so later ticks skip the refresh
     * while it stays true.
     */
    private boolean adBlocked = false;
    /**
     * Vertices of the shown measure in drawing order. The draw methods, the label texts, the
     * segment distances and the save task all read this one list, which is filled from syleDex.
     */
    ArrayList<LatLng> points = new ArrayList<>();;
    /**
     * The measure being previewed. Besides the labels and points, its perimeter unit id feeds the
     * segment labels in addMarkers, so it must be non-null before anything is drawn.
     */
    ModelSavedMeasure syleDex;
    /**
     * Chooses the draw path in drawMeasure and whether the unit menu items show; parseKml sets it
     * to "area", "distance" or "point".
     */
    String measureType;
    GoogleMap map;
    /**
     * The marker last highlighted by a tap. updateSelectedMarker gives it back its normal icon
     * before the next one is chosen.
     */
    Marker selectedMarker = null;
    public static final int ZERO = 0;
    /**
     * Set once by MapSetupCallback after the map has loaded. While it is false, drawArea does
     * nothing and no camera move happens.
     */
    boolean mapInitialized = false;
    TextView tvResultBottom, tvPerimeterBottom, tvFileName, tvDescription;
    String filename, pendingFileName, pendingDesc;
    /**
     * Holds this instance and is set first in onCreate; helper classes such as MapSetupCallback
     * reach the map, the binding and other fields through it.
     */
    PreviewKMlActivity activity;
    Button btnImport;
    MySupportMapFragmentCustom mapFragment;
    /**
     * Its mainLayout is shown in onMapReady and before a save, and hidden by MapSetupCallback once
     * the map has loaded.
     */
    ActivityPreviewKmlBinding binding;
    /**
     * Both menu items are looked up in onCreateOptionsMenu and toggled in onPrepareOptionsMenu,
     * which Android calls after the menu has been created.
     */
    private MenuItem areaUnitItem;
    private MenuItem distanceUnitItem;
    GlNativeTemplateView nativeAdView;
    AdView bannerAdView;

    /**
     * onBackPressed shows this Google interstitial when it is set, and tries the Facebook one only
     * otherwise.
     */
    InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Keeps the map and shows mainLayout, but draws nothing: drawing waits for the loaded
     * callback, which sets mapInitialized. An exception while doing this is dropped.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        try {
            this.map = map;

            binding.mainLayout.setVisibility(View.VISIBLE);
            this.map.setOnMapLoadedCallback(new MapSetupCallback(this));
        } catch (Exception e) {
        }
    }


    /**
     * Order matters here. The measure source is read first, then the toolbar, status bar and label
     * views are set up and the labels and points are filled. After that the map is requested and,
     * when ads are on, the banner and ad timer start. An exception while reading the intent is
     * dropped, and the screen then opens with no measure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPreviewKmlBinding) DataBindingUtil.setContentView(R.layout.activity_preview_kml, this);
        activity = this;
        try {
            Intent intent = getIntent();
            Uri uri = null;
            if (intent != null) {
                // An extra wins over any action. It holds a ModelSavedMeasure as JSON, so a saved
                // measure skips the KML parser entirely.
                if (intent.hasExtra("syleDex")) {
                    syleDex = new com.google.gson.Gson().fromJson(intent.getStringExtra("syleDex"), ModelSavedMeasure.class);
                } else if (getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.VIEW")) {
                    uri = getIntent().getData();
                } else if (getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.SEND")) {
                    uri = getIntent().getParcelableExtra("android.intent.extra.STREAM");
                }

                // The KML is read before the views below are looked up. The labels and points are
                // filled from syleDex in the block further down.
                if (uri != null) {
                    try {
                        readKmlFile(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, activity.getResources().getString(R.string.not_valid_kmlfile), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        nativeAdView = new GlNativeTemplateView(activity);
        bannerAdView = new AdView(activity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        Window window = getWindow();
        // Without this flag, setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Dark status bar icons, so they stay readable on the white bar color set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null);
        if (backArrow != null) {
            // The back arrow is tinted with SRC_ATOP, which keeps its shape and replaces its
            // colors.
            backArrow.setColorFilter(getResources().getColor(R.color.black_light), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
        }
        try {
            // A failed initialization is only reported; the map is still requested below.
            MapsInitializer.initialize(activity);
        } catch (Exception e) {
            crash.CrashReporter.report(e, e);
        }
        tvResultBottom = findViewById(R.id.tvResult);
        tvFileName = findViewById(R.id.tvFilename);
        tvPerimeterBottom = findViewById(R.id.tvPerimeter);
        tvDescription = findViewById(R.id.tvDescription);
        btnImport = findViewById(R.id.btnImport);
        // Both the extra path and a parsed KML reach this point with syleDex set. This block
        // is what fills the labels and the points list. A measure with a null type is skipped, so
        // points stays empty and nothing is drawn.
        if (syleDex != null && syleDex.getType() != null) {
            measureType = syleDex.getType();
            filename = syleDex.getFilename();
            if (!MyApplication.isNullOrEmpty(filename)) {
                tvFileName.setText(filename);
            } else tvFileName.setVisibility(View.GONE);
            if (!MyApplication.isNullOrEmpty(syleDex.getDescription())) {
                tvDescription.setText(syleDex.getDescription());
            } else tvDescription.setVisibility(View.GONE);
            // Cleared first so points never holds vertices of an earlier measure alongside the new
            // ones.
            points.clear();
            points.addAll(syleDex.getPointsnew());
        }
        btnImport.setOnClickListener(new MeasureSaveClickListener(this));
        mapFragment = (MySupportMapFragmentCustom) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map fragment survives configuration changes. getMapAsync calls onMapReady once
            // the GoogleMap exists, which may be after onCreate returns.
            mapFragment.setRetainInstance(true);
            mapFragment.getMapAsync(this);
        }
        // The ad check first runs 2000 ms after start, then every 2000 ms, on the Timer's own
        // thread, until onDestroy cancels it.
        if (AppPrefs.isAdShow(activity)) {
            binding.mainAdContainer.setVisibility(View.VISIBLE);
            MyApplication.loadBannerAd(this, binding.mainAdContainer, bannerAdView, nativeAdView);
            // The timer exists only when ads were on at start, which is why onDestroy null-checks
            // it before cancelling.
            adTimer = new Timer(GroupsActivity.class.getName());
            adTimer.schedule(adTimerTask, 2000, 2000);

        } else {
            binding.mainAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Lines are joined by line breaks, which may be all that separates two coordinate tuples. If an
     * IOException stops the read, the stream is closed and whatever text was read so far is still
     * parsed. A stream that is not a FileInputStream fails the cast, lands in the outer catch and
     * shows the import error.
     */
    public void readKmlFile(Uri uri) {
        try {
            String line = "";
            try (DataInputStream dataInputStream = new DataInputStream((FileInputStream) getContentResolver().openInputStream(uri))) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataInputStream));
                String aDataRow = "";
                while ((aDataRow = bufferedReader.readLine()) != null) {
                    // The break goes only between rows: rows a, b and c become "a\nb\nc" with none
                    // at the end. A file with no rows leaves an empty string, which parseKml
                    // rejects.
                    line += (line.isEmpty() ? "" : "\n") + aDataRow;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            parseKml(line);
        } catch (Exception e) {
            e.printStackTrace();
            showImportError();
        }
    }

    /**
     * Builds a new measure from KML text. Empty text and parse errors show the import error dialog.
     * Text with no LineString, Polygon or Point is dropped without any message.
     */
    private void parseKml(String kml) {
        if (kml != null && kml.length() > 0) {
            try {
                ModelSavedMeasure model = new ModelSavedMeasure();

                // The first tag found decides the type, in this order, so a file holding both
                // <LineString> and <Polygon> becomes a distance. These are substring tests on the
                // raw text, done before any XML parsing.
                if (kml.contains("<LineString>"))
                    model.setType("distance");

                else if (kml.contains("<Polygon>"))
                    model.setType("area");
                else if (kml.contains("<Point>"))
                    model.setType("point");

                // A file with none of the three tags leaves the type null; the rest is skipped and
                // syleDex stays as it was.
                if (model.getType() != null) {
                    ArrayList<String> kmlCoordinates = new ArrayList<>();
                    String nearestCoors;
                    String[] tupleParts;
                    Document doc = KmlXml.parse(kml);
                    // Each <Document> element adds one coordinates string. Name and description
                    // are overwritten per element, so with two Documents the later non-empty name
                    // wins.
                    NodeList nl = doc.getElementsByTagName("Document");
                    for (int i = ZERO; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);
                        nearestCoors = KmlXml.textOf(e, "coordinates");
                        kmlCoordinates.add(nearestCoors);
                        nearestCoors = KmlXml.textOf(e, "name");
                        if (!MyApplication.isNullOrEmpty(nearestCoors))
                            model.setFilename(KmlXml.textOf(e, "name"));

                        nearestCoors = KmlXml.textOf(e, "description");
                        if (!MyApplication.isNullOrEmpty(nearestCoors))
                            model.setDescription(nearestCoors);

                    }
                    List<String> coordList;
                    double lat, lon;
                    ArrayList<LatLng> list = new ArrayList<>();

                    // With no <Document> element the list stays empty, and the measure is kept
                    // with no points, which then draws nothing.
                    if (kmlCoordinates.size() > 0) {
                        for (int i = 0; i < kmlCoordinates.size(); i++) {
                            // Tuples are "lon,lat" or "lon,lat,alt", separated by whitespace.
                            coordList = Arrays.asList(kmlCoordinates.get(i).split("\\s+"));
                            for (int j = ZERO; j < coordList.size(); j++) {
                                tupleParts = Arrays.asList(coordList.get(j).split(",")).toArray(new String[0]);
                                // Index 1 is the latitude and index 0 the longitude. A token
                                // with no comma throws here, and the catch below then shows the
                                // import error.
                                lat = Double.parseDouble(tupleParts[1]);
                                lon = Double.parseDouble(tupleParts[0]);
                                // Example: the tuple "-0.12,51.50,0" gives lat 51.50 and lon
                                // -0.12; any altitude after the second comma is ignored.
                                list.add(new LatLng(lat, lon));
                            }
                        }
                    }
                    model.setPointsnew(list);
                    // A six-digit id: nextInt(900000) yields 0 to 899999, and adding 100000 shifts
                    // that to 100000 to 999999.
                    model.setId(new Random().nextInt(900000) + 100000);
                    // Units come from the current preferences, not from the file, and are the same
                    // ones the draw methods read.
                    model.setAreaunitidsnew(AppPrefs.getMultipleMeasurementTypes(activity));
                    model.setPerimeterunitid((Integer) MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance"));


                    // The stored result depends on the type: an area keeps both area and perimeter
                    // text, a distance keeps only its length, and a point keeps the text for its
                    // first coordinate. A point file with no coordinates keeps a null result.
                    if (model.getType().equalsIgnoreCase("area")) {
                        nearestCoors = MyApplication.formatArea(activity, list, model.getAreaunitidsnew(), true);
                        model.setResult(nearestCoors);
                        nearestCoors = MyApplication.formatDistance(activity, true, list, model.getPerimeterunitid());
                        model.setPerimeter(nearestCoors);
                    } else if (model.getType().equalsIgnoreCase("distance")) {
                        nearestCoors = MyApplication.formatDistance(activity, false, list, model.getPerimeterunitid());
                        model.setResult(nearestCoors);
                    } else if (list.size() > 0) {
                        nearestCoors = getString(R.string.lat_long) + MyApplication.formatCoordinate(8, list.get(0).latitude) + ","
                                + MyApplication.formatCoordinate(8, list.get(0).longitude);
                        model.setResult(nearestCoors);
                    }
                    // Imported measures start outside any group: id 0, the no_group label, and the
                    // same color value the draw code uses.
                    model.setGroupid(0);
                    model.setGroupname(getString(R.string.no_group));
                    model.setGroupcolor(-8392689);
                    syleDex = model;
                    loadMeasure(model);

                }
            } catch (Exception e) {
                e.printStackTrace();
                showImportError();
            }
        } else {
            showImportError();
        }

    }

    /**
     * Adopts the given measure only when none is held yet; if one is already held, the argument is
     * ignored. It fills the same labels and points as the onCreate block, so the label views must
     * already be looked up.
     */
    public void loadMeasure(ModelSavedMeasure syleDex) {
        if (this.syleDex == null) {
            this.syleDex = syleDex;
            measureType = syleDex.getType();
            filename = syleDex.getFilename();
            if (!MyApplication.isNullOrEmpty(filename)) {
                tvFileName.setText(filename);
            } else tvFileName.setVisibility(View.GONE);
            if (!MyApplication.isNullOrEmpty(syleDex.getDescription())) {
                tvDescription.setText(syleDex.getDescription());
            } else tvDescription.setVisibility(View.GONE);
            points.clear();
            points.addAll(syleDex.getPointsnew());
        }
    }

    /**
     * Nothing is drawn for empty points, and a type other than the three cases matches no branch.
     * When points are present, measureType must be non-null, because a switch on a null String
     * throws.
     */
    static void drawMeasure(PreviewKMlActivity activity) {
        final ArrayList<LatLng> points = activity.points;
        if (points.size() > 0) {

            switch (activity.measureType) {
                case "area":
                    activity.drawArea(points);
                    break;

                case "distance":
                    activity.drawDistance(points);
                    break;

                // Each point gets its own marker, drawn from the saved-point drawable at its
                // intrinsic size into a new bitmap, and is tagged with its LatLng.
                case "point":
                    try {
                        if (activity.map == null) return;
                        if (points.size() > ZERO) {
                            for (int i = 0; i < points.size(); i++) {
                                MarkerOptions options = new MarkerOptions();
                                options.position(points.get(i));
                                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_saved_point_marker);
                                MyApplication.tintDrawable(drawable, -8392689);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                drawable.draw(canvas);
                                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                                if (activity.map != null) {
                                    Marker mapMarker = activity.map.addMarker(options);
                                    if (mapMarker != null) {
                                        mapMarker.setTag(points.get(i));
                                    }
                                }
                            }

                            // The camera centres on the first point only, at zoom 18, whatever the
                            // other points are.
                            if (activity.mapInitialized) {
                                CameraPosition.Builder position =
                                        new CameraPosition.Builder().target(new LatLng(points.get(0).latitude, points.get(0).longitude)).zoom(18.0f);
                                CameraUpdate update = CameraUpdateFactory.newCameraPosition(position.build());
                                activity.map.moveCamera(update);
                            }

                            // A point has no perimeter; the result shows the first point's
                            // coordinates after the lat_long label, as parseKml stored them.
                            activity.tvPerimeterBottom.setVisibility(View.GONE);
                            activity.tvResultBottom.setText(Html.fromHtml(
                                    activity.getString(R.string.lat_long) +
                                            MyApplication.formatCoordinate(8, points.get(0).latitude) + "," +
                                            MyApplication.formatCoordinate(8, points.get(0).longitude)));

                        }

                    } catch (Exception e) {
                        crash.CrashReporter.report(e, e);
                    }

                    break;
            }
        }
    }

    /**
     * Clears the map, draws vertex and mid markers and the filled polygon, then resets both labels
     * with the current unit preferences and fits the camera. Markers and polygon use the argument,
     * while labels and camera use this.points; the calls in this class all pass this.points.
     */
    public void drawArea(ArrayList<LatLng> points) {
        if (map == null || !mapInitialized) return;
        if (points != null && points.size() > ZERO) {

            // clear removes all markers and shapes, so a redraw after a unit change does not stack
            // a second polygon on the first.
            map.clear();
            addMarkers(points);
            PolygonOptions options = new PolygonOptions();
            options.addAll(points);
            // The fill keeps the stroke color but with alpha 117 out of 255, so the map shows
            // through it.
            options.fillColor(ColorUtils.setAlphaComponent(-8392689, 117));
            options.strokeColor(-8392689);
            options.strokeWidth(8.0f);
            map.addPolygon(options);

        }
        // These texts are set even when the argument is empty, from this.points and the unit
        // preferences.
        tvResultBottom.setText(Html.fromHtml(
                MyApplication.formatArea(activity, this.points, AppPrefs.getMultipleMeasurementTypes(activity), true)));
        tvPerimeterBottom.setText(Html.fromHtml(
                MyApplication.formatDistance(activity, true, this.points, (Integer) MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance"))));

        if (mapInitialized) {
            MapCameraHelper.fitToPoints(MyApplication.dpToPx(1.0f), this.points, map);
        }

    }

    /**
     * Unlike drawArea, it does not check mapInitialized before drawing; only the camera fit waits
     * for it. The line is geodesic and 15 px wide. An exception is reported and leaves what was
     * drawn so far.
     */
    public void drawDistance(ArrayList<LatLng> points) {
        try {
            if (map == null || points == null) return;
            if (points.size() <= ZERO) return;
            map.clear();
            addMarkers(points);
            PolylineOptions options = new PolylineOptions();
            options.addAll(points);
            Polyline polyline = map.addPolyline(options);
            polyline.setGeodesic(true);
            polyline.setWidth(15.0f);

            if (mapInitialized) {
                MapCameraHelper.fitToPoints(MyApplication.dpToPx(1.0f), this.points, map);
            }

            // A path has no perimeter, so that label is hidden and the result holds the total
            // length in the current distance unit.
            tvPerimeterBottom.setVisibility(View.GONE);
            tvResultBottom.setText(Html.fromHtml(MyApplication.formatDistance(activity, false,
                    this.points, (Integer) MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance"))));
        } catch (Exception e) {
            crash.CrashReporter.report(e, e);
        }
    }


    /**
     * Turns the last tapped marker back into a normal one, since MarkerSetupCallback made it
     * transparent and gave it the selected icon. With no selection held, it returns at once.
     */
    public void updateSelectedMarker() {
        try {
            if (selectedMarker == null) return;

            if (selectedMarker.getTitle() != null &&
                    selectedMarker.getTitle().contains("mid") && selectedMarker.getTitle().split("_").length > 1) {
                // The number after "mid_" is the index of the segment's later vertex: mid_3 labels
                // the distance between points 3 and 2.
                int position = Integer.parseInt(selectedMarker.getTitle().split("_")[1]);
                // The mode comes from the shared MapState, not from measureType.
                if (MapState.measureMode == MapState.MeasureMode.AREA) {

                    // In area mode, mid_<count> is the closing edge: with 4 points, mid_4 is
                    // relabelled with the distance from point 0 to point 3.
                    if (position == points.size()) {
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                MyApplication.createDistanceLabel(activity, getDistanceBetween(0, points.size() - 1))));
                    } else {
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                MyApplication.createDistanceLabel(activity, getDistanceBetween(position, position - 1))));
                    }
                } else {
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                            MyApplication.createDistanceLabel(activity, getDistanceBetween(position, position - 1))));
                }

                selectedMarker.setAlpha(0.8f);
            } else {
                // Vertex markers, titled by their index, get back the round icon and half alpha
                // that addMarkers gave them.
                selectedMarker.setIcon(MyApplication.getMarkerIcon(activity, R.drawable.ic_marker_round));
                selectedMarker.setAlpha(0.5f);
            }
            selectedMarker.hideInfoWindow();
        } catch (Exception e) {
            crash.CrashReporter.report(e, e);
        }

    }

    /**
     * Builds a two-point path from p1 to p2, formats it in the current distance unit and keeps
     * only the text after the last colon, so "Distance: 40 m" becomes " 40 m". An index outside
     * points returns "0".
     */
    public String getDistanceBetween(int p1, int p2) {
        ArrayList<LatLng> pointsA;
        try {
            pointsA = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
        try {
            pointsA.add(new LatLng(points.get(p1).latitude, points.get(p1).longitude));
            pointsA.add(new LatLng(points.get(p2).latitude, points.get(p2).longitude));
            String str = MyApplication.formatDistance(activity, false, pointsA,
                    (Integer) MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance"));
            if (!MyApplication.isNullOrEmpty(str) && str.contains(":")) {
                str = str.substring(str.lastIndexOf(":") + 1);
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }


    /**
     * Both unit items hide the keyboard and open the unit dialog; home goes through onBackPressed,
     * so it can show an interstitial first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        String unitType = "";
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_area_unit) {
                KeyboardUtils.hideKeyboard(activity);
                unitType = "area";

                showUnitDialog(unitType);

            } else if (itemId == R.id.action_distance_unit) {
                KeyboardUtils.hideKeyboard(activity);
                unitType = "distance";
                showUnitDialog(unitType);
            }
        } else onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The exit target is recorded first: a root screen goes to HomeActivity on exit, and any other
     * screen just finishes.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(activity);
        exitAction = isTaskRoot() ? "ImportKMLActivity" : "back";
        // A held interstitial shows first; its dismissal (or failed show) calls exitActivity.
        if (mInterstitialAd != null) mInterstitialAd.show(activity);
        else if (fbInterstitialAd == null || !fbInterstitialAd.show()) {
            exitActivity();
            return;
        }
        // Reached only after an interstitial was shown. The flag on AppOpenManager is set and the
        // ad time is recorded through AppPrefs, where the ad timer task reads its last-ad time.
        AppOpenManager.isShowingAd = true;
        AppPrefs.setLastAdTimeNow(activity);
    }

    /**
     * Acts only on a target left by onBackPressed. It clears the target before finishing, so a
     * second call returns at once without finishing again.
     */
    public void exitActivity() {
        if (exitAction.equalsIgnoreCase("back")) {
            exitAction = "";
        } else if (exitAction.equalsIgnoreCase("ImportKMLActivity")) {
            exitAction = "";
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
        } else {
            return;
        }
        finish();
    }

    /**
     * The unit items show only for area and distance; a point, an unknown or a null type hides
     * both. The items must exist, which onCreateOptionsMenu guarantees.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (measureType != null && (measureType.equalsIgnoreCase("area") || measureType.equalsIgnoreCase("distance"))) {
            areaUnitItem.setVisible(true);
            distanceUnitItem.setVisible(true);
        } else {
            distanceUnitItem.setVisible(false);
            areaUnitItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview_kml, menu);
        areaUnitItem = menu.findItem(R.id.action_area_unit);
        distanceUnitItem = menu.findItem(R.id.action_distance_unit);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Vertex markers are named by their index. The mid marker between point i-1 and point i is
     * named "mid_i". An area with 3 or more points also gets "mid_<count>" between the last point
     * and the first. Needs syleDex to be set for the perimeter unit.
     */
    public void addMarkers(List<LatLng> points) {
        try {
            for (int i = ZERO; i < points.size(); i++) {
                com.google.android.gms.maps.model.MarkerOptions options = new MarkerOptions();
                options.position(points.get(i));
                options.alpha(0.5f);
                options.title(String.valueOf(i));
                options.draggable(false);
                options.icon(MyApplication.getMarkerIcon(activity, R.drawable.ic_marker_round));
                map.addMarker(options).getPosition();

                if (i >= 1) {
                    LatLng center = MyApplication.midPoint(points.get(i), points.get(i - 1));
                    MarkerOptions midMarkerOptions = new MarkerOptions();
                    midMarkerOptions.position(center);
                    midMarkerOptions.alpha(0.82f);
                    midMarkerOptions.title("mid_" + i);
                    midMarkerOptions.draggable(false);
                    // Segment labels use syleDex's perimeter unit, so a unit change has to update
                    // syleDex before redrawing, as the unit dialog does.
                    midMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(MyApplication.createDistanceLabel(activity, MyApplication.getSegmentDistance(activity, points, i - 1, i, syleDex.getPerimeterunitid()))));
                    map.addMarker(midMarkerOptions).getPosition();

                    // The closing marker is added on the last pass of the loop. With 3 points, the
                    // loop adds mid_1 and mid_2, then mid_3 for the edge between point 2 and point
                    // 0.
                    if (measureType.equalsIgnoreCase("area") && points.size() >= 3 && i == points.size() - 1) {
                        center = MyApplication.midPoint(points.get(0), points.get(points.size() - 1));
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(center);
                        markerOptions.alpha(0.82f);
                        markerOptions.title(i == points.size() - 1 ? "mid_" + (i + 1) : "mid_" + i);
                        markerOptions.draggable(false);
                        markerOptions.icon(i == points.size() - 1 ?
                                BitmapDescriptorFactory.fromBitmap(MyApplication.createClosingDistanceLabel(activity, MyApplication.getSegmentDistance(activity, points, 0, i, syleDex.getPerimeterunitid()))) :
                                BitmapDescriptorFactory.fromBitmap(MyApplication.createClosingDistanceLabel(activity, MyApplication.getSegmentDistance(activity, points, i - 1, i, syleDex.getPerimeterunitid()))));
                        map.addMarker(markerOptions).getPosition();
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops adding markers midway; markers already added stay on the map.
            crash.CrashReporter.report(e, e);
        }
    }


    /**
     * Facebook is used when that network is chosen and the device is online, otherwise Google when
     * allowed, and otherwise nothing loads. Loading is posted with runOnUiThread because this can
     * run on the ad timer's thread through refreshAds.
     */
    void loadAd() {
        if (AppPrefs.isAdNetworkFb(activity) && ConnectivityUtils.isConnected(activity)) {
            fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, AppPrefs.getFbOtherInterId(activity));
            runOnUiThread(() -> {
                com.facebook.ads.InterstitialAd.InterstitialAdLoadConfigBuilder config =
                        fbInterstitialAd.buildLoadAdConfig();
                config.withAdListener(new InterstitialDismissListener(this));
                fbInterstitialAd.loadAd(config.build());
            });

        } else if (AppPrefs.isShowGoogleAd(activity)) {
            AdRequest adRequest = AdRequestFactory.create();
            runOnUiThread(new PreviewInterstitialAdLoader(this, adRequest, false));
        }
    }

    /**
     * A Google ad type loads only the Google interstitial, passing true where loadAd passes false;
     * any other type goes through loadAd, which may pick Facebook.
     */
    static void refreshAds(PreviewKMlActivity activity) {
        if (AppPrefs.isAdTypeGoogle(activity.activity)) {
            if (AppPrefs.isShowGoogleAd(activity.activity)) {
                AdRequest adRequest = AdRequestFactory.create();
                activity.runOnUiThread(new PreviewInterstitialAdLoader(activity, adRequest, true));
            }
        } else {
            activity.loadAd();
        }
    }

    private Timer adTimer;

    /**
     * Runs on the Timer thread every 2000 ms. Example: with an ad duration of 30000 ms, a refresh
     * is due once more than 20500 ms have passed since the last ad.
     */
    private final TimerTask adTimerTask = new TimerTask() {
        public void run() {
            if (AppPrefs.isAdShow(activity) &&
                    (System.currentTimeMillis() -
                            AppPrefs.getLastAdTime(activity)) > (AppPrefs.getAdDurationOther(activity) - 9500)) {
                // Also skipped while paused, so no ad loads for a screen in the background.
                if (!adBlocked && !paused) {
                    if (AppPrefs.isAdShow(activity)) {
                        if (AppPrefs.isShowInterOther(activity)) {
                            adBlocked = true;
                            refreshAds(activity);
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the new-group dialog only when the dialog has a window; otherwise nothing is shown.
     * selectedColor is a one-element array handed to both the color picker and the save listener,
     * giving them one shared holder for the chosen color.
     */
    public void showNewGroupDialog() {
        Dialog dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        int[] selectedColor = new int[]{-8392689};
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.border_white);

            // The feature has to be requested before setContentView, or the call throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_group);

            EditText etName = dialog.findViewById(R.id.etFileName);
            FrameLayout mainAdContainer = dialog.findViewById(R.id.llAdContainer);
            mainAdContainer.setVisibility(View.GONE);
            TextInputLayout til_filename = dialog.findViewById(R.id.til_filename);
            Button btnOK = dialog.findViewById(R.id.btnGroupSave);
            Button btnCancel = dialog.findViewById(R.id.btnGroupCancel);
            final TextView tvColor = dialog.findViewById(R.id.tvGroupColor);
            tvColor.setBackgroundColor(selectedColor[0]);

            tvColor.setOnClickListener(new ColorPickerClickListener(this, selectedColor, tvColor));
            btnOK.setOnClickListener(new NewGroupSaveClickListener(this, etName, selectedColor, dialog, til_filename));
            ((ImageView) dialog.findViewById(R.id.ivCloseExitGroup)).setOnClickListener(new DialogDismissClickListener(this, dialog));
            btnCancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
            dialog.show();
        }
    }


    /**
     * Area units are multi-select: each tap toggles a unit and the dialog stays open until Done,
     * which redraws. Distance units are single-select: a tap stores the unit, redraws and closes
     * the dialog.
     */
    public void showUnitDialog(String type) {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mesure_type);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        Button done = dialog.findViewById(R.id.btnGroupSave);

        if (type.equalsIgnoreCase("area")) {
            tvTitle.setText(getString(R.string.choose_area_unit));
            done.setVisibility(View.VISIBLE);
            done.setText(getString(R.string.done));
        } else if (type.equalsIgnoreCase("distance")) {
            tvTitle.setText(getString(R.string.choose_distance_unit));
        }

        ListView unitListView = dialog.findViewById(R.id.listview_dialog_mesuretyp);
        // Each entry's position is what the click handler stores as the unit id, so adding or
        // reordering entries changes the meaning of stored unit preferences.
        ArrayList<String> areaUnits = new ArrayList<>();
        // Entries carry HTML for the squared sign, such as km with a superscript 2.
        areaUnits.add(getString(R.string.square_kilometer) + " (km<sup><small>2</small></sup>)");
        areaUnits.add(getString(R.string.square_meter) + "  (m<sup><small>2</small></sup>)");
        areaUnits.add(getString(R.string.square_mile) + " (mi<sup><small>2</small></sup>)");
        areaUnits.add(getString(R.string.square_yard) + " (yd<sup><small>2</small></sup>)");
        areaUnits.add(getString(R.string.square_foot) + " (ft<sup><small>2</small></sup>)");
        areaUnits.addAll(Arrays.asList(getResources().getStringArray(R.array.array_mesureType_area)));
        areaUnits.add(getString(R.string.square_chain) + " (chain<sup><small>2</small></sup>)");
        areaUnits.add(getString(R.string.square_link) + " (link<sup><small>2</small></sup>)");
        areaUnits.add(getString(R.string.bigha));

        ArrayList<String> distanceUnits = new ArrayList<>();
        distanceUnits.addAll(Arrays.asList(getResources().getStringArray(R.array.array_mesureType_distance)));
        UnitSelectionAdapter adapter;
        if (type.equalsIgnoreCase("area")) {
            adapter = new UnitSelectionAdapter(activity, areaUnits, type);
        } else
            adapter = new UnitSelectionAdapter(activity, distanceUnits, type);
        unitListView.setAdapter(adapter);
        dialog.show();

        ((Button) dialog.findViewById(R.id.btnGroupCancel)).setOnClickListener(new DialogCancelListener(dialog));
        ((ImageView) dialog.findViewById(R.id.ivCloseMeasureType)).setOnClickListener(new DialogCloseListener(dialog));

        done.setOnClickListener(v -> {
            if (points != null && points.size() > ZERO) {
                // measureType is non-null here, because the menu that opens this dialog is visible
                // only for area or distance.
                if (measureType.equalsIgnoreCase("area")) {
                    drawArea(points);
                } else if (measureType.equalsIgnoreCase("distance")) {
                    drawDistance(points);
                }
            }
            dialog.dismiss();
        });

        unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (type.equalsIgnoreCase("area")) {
                    // Flips one area unit in the preferences; notifyDataSetChanged makes the list
                    // show the new state.
                    AppPrefs.toggleMeasurementType(activity, position);
                    adapter.notifyDataSetChanged();
                } else {
                    // The distance unit is one preference value, so it is stored directly and the
                    // measure is redrawn at once.
                    MyApplication.getInstance().setPreference(
                            position, "MeasurementTypeDistance");
                    if (points != null && points.size() > ZERO) {
                        if (measureType.equalsIgnoreCase("area")) {
                            // The chosen unit is kept on syleDex, which addMarkers uses for
                            // the segment labels.
                            syleDex.setPerimeterunitid(position);
                            drawArea(points);
                        } else if (measureType.equalsIgnoreCase("distance")) {
                            syleDex.setPerimeterunitid(position);
                            drawDistance(points);
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Not cancelable, so only OK closes it; the screen stays open behind it with whatever was
     * loaded.
     */
    public void showImportError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.import_failed_file_may_be_currepted));
        builder.setTitle(getString(R.string.error));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), new OkDialogListener());
        builder.create().show();
    }

    /**
     * Prefills name and description from the labels and starts SaveMeasureTask on save. Choosing
     * the last group entry closes this dialog, keeps the typed text in pendingFileName and
     * pendingDesc, and opens the new-group dialog; restoreSaveDialog then lets the next call put
     * that text back.
     */
    public void showSaveDialog() {
        final Dialog dialogSave = new Dialog(activity);
        Window window = dialogSave.getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.border_white);
        }
        dialogSave.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSave.setContentView(R.layout.dialog_save_file);
        EditText etName = dialogSave.findViewById(R.id.etFileName);
        EditText etDesc = dialogSave.findViewById(R.id.etDescription);
        TextView tvTitle = dialogSave.findViewById(R.id.tv_title);
        List<ModelGroup> spinnerArray;
        spinnerArray = MyApplication.getGroups(activity);
        ((FrameLayout) dialogSave.findViewById(R.id.llAdContainer)).setVisibility(View.GONE);
        // Appended last, so the final index in this dialog is always the add-new-group entry.
        spinnerArray.add(new ModelGroup(getString(R.string.add_new_group), -2,
                false, true, -8392689));
        GroupSpinnerAdapter spinnerGroupAdapter = new GroupSpinnerAdapter(activity, spinnerArray);

        Spinner spinnerGroup = dialogSave.findViewById(R.id.spinnerGroup);
        spinnerGroup.setAdapter(spinnerGroupAdapter);
        spinnerGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                view.setPadding(0, 0, 0, 0);
                // onItemSelected also fires for the spinner's first selection, so if the add-new
                // entry is the only item, that first call already hands over to the group dialog.
                if (i == spinnerGroup.getCount() - 1) {
                    dialogSave.dismiss();
                    restoreSaveDialog = true;
                    pendingFileName = etName.getText().toString();
                    pendingDesc = etDesc.getText().toString();
                    showNewGroupDialog();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        TextInputLayout til_filename = dialogSave.findViewById(R.id.til_filename);
        if (measureType != null) {
            tvTitle.setText(activity.getString(R.string.save) + " " + MyApplication.capitalize(measureType));
        }
        Button btnSave = dialogSave.findViewById(R.id.btnGroupSave);
        Button btnCancel = dialogSave.findViewById(R.id.btnGroupCancel);

        // The labels prefill the fields; a restore just below overwrites them with the text kept
        // before the group dialog.
        etName.setText(tvFileName.getText().toString());
        etDesc.setText(tvDescription.getText().toString());

        if (restoreSaveDialog) {
            if (pendingFileName != null)
                etName.setText(pendingFileName);
            if (pendingDesc != null)
                etDesc.setText(pendingDesc);
            // Selects the entry just before add-new: groups A, B and C plus add-new give size 4,
            // so index 2, group C, is selected.
            if (spinnerArray.size() > 2) spinnerGroup.setSelection(spinnerArray.size() - 2);
            restoreSaveDialog = false;
        }

        btnSave.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(activity);
            // An empty name only sets an error on the input layout; the dialog stays open.
            if (!etName.getText().toString().isEmpty()) {
                // If the add-new entry is still selected, the group dialog opens on top and this
                // one stays open.
                if (spinnerGroup.getSelectedItemPosition() == spinnerGroup.getCount() - 1) {
                    showNewGroupDialog();
                } else if (ConnectivityUtils.isConnected(activity)) {
                    dialogSave.dismiss();
                    // With no points, the dialog closes and nothing is saved.
                    if (points.size() > ZERO) {
                        ModelGroup spinnerGroupSelectedItem = (ModelGroup) spinnerGroup.getSelectedItem();
                        String filename = etName.getText().toString();
                        String description = etDesc.getText().toString();
                        int groupId = spinnerGroupSelectedItem.getGroupid();
                        boolean isOnline = ConnectivityUtils.isConnected(activity);
                        // Offline, the dialog stays open with what was typed, as the group dialogs
                        // do. Online, the save runs on a new single-thread executor, whose thread
                        // ends after it, and reports back through the main-looper handler.
                        if (isOnline) {
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            Handler handler = new Handler(Looper.getMainLooper());
                            binding.mainLayout.setVisibility(View.VISIBLE);
                            executor.execute(new SaveMeasureTask(this, handler, measureType, filename, description, groupId, points));
                            executor.shutdown();
                        }
                    }

                }

            } else {
                String errorMsg = activity.getString(R.string.please_enter_file_name);
                til_filename.setError(errorMsg);
            }

        });
        btnCancel.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(activity);
            dialogSave.dismiss();
        });
        ((ImageView) dialogSave.findViewById(R.id.ivCloseSaveFile)).setOnClickListener(new CloseSaveDialogListener(dialogSave));
        dialogSave.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Any error from restoring the saved state is dropped, and the screen goes on with what
     * onCreate built.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
        }
    }

    /**
     * Set when the save dialog hands over to the new-group dialog; the next showSaveDialog call
     * consumes and clears it.
     */
    boolean restoreSaveDialog = false;

    /**
     * Cancelling the timer stops the ad task; adTimer is null when ads were off at start.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        nativeAdView.destroyNativeAd();
        if (bannerAdView != null)
            bannerAdView.destroy();
        if (adTimer != null)
            adTimer.cancel();
    }

}
