package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.f_2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.location.LocationDevice;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.gson.Gson;

import adapter.GroupSpinnerAdapter;
import databinding.ActivityHomeBinding;
import databinding.DialogFabMeasurementBinding;
import databinding.DialogLayoutExitAppBinding;
import databinding.DialogLayoutUpdateAppBinding;
import databinding.DialogPreparingPhotoBinding;
import databinding.DialogSuccessInAppBinding;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.AdRequestFactory;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.LatLongInfoWindowAdapter;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MySupportMapFragmentCustom;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.ToolsMenu;
import holder.MeasureViewHolder;
import util.MapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The launcher: a map to measure on. Its tools start a measure (an area, a distance, a point, or a
 * place given by its coordinates), taps add the points and the result follows every change.
 */
public class HomeActivity extends AppCompatActivity implements OnMapReadyCallback {

    /** The map's padding in dp; the camera target is the middle of the map between them. */
    private static final int MAP_PADDING_TOP = 50;
    private static final int MAP_PADDING_BOTTOM = 140;
    private static final int MEASURE_COLOR = -8392689;

    /** Lets taps add points while the location source is GPS. */
    static boolean allowGpsMapClick;

    HomeActivity activity;
    Context context;
    ActivityHomeBinding binding;
    GoogleMap map;
    boolean isMapReady;
    MenuItem poiMenuItem;
    MenuItem measureMenuItem;

    // The measure: its points, one marker per point (markerList), and all markers drawn for it.
    final ArrayList<LatLng> pointList = new ArrayList<>();
    final ArrayList<Marker> markerList = new ArrayList<>();
    private final ArrayList<Marker> measureMarkers = new ArrayList<>();
    private Polygon measurePolygon;
    private Polyline measurePolyline;
    Marker selectedMarker;

    // The move pad: MapUpdateThread scrolls the map by moveOffset and keeps moveMarker at centerPoint.
    volatile boolean isMoving;
    volatile boolean isMoveThreadRunning;
    Marker moveMarker;
    MotionEvent moveOffset;
    Point centerPoint;

    // Saved points on the map; an index is a position in savedMeasures.
    final ArrayList<ModelSavedMeasure> savedMeasures = new ArrayList<>();
    final ArrayList<ModelSavedMeasure> savedPointList = new ArrayList<>();
    int selectedSavedPointIndex = -1;
    Marker selectedSavedPointMarker;

    boolean locationSettingsSatisfied;
    boolean shouldCenterOnLocation;
    private final LocationListener locationListener = this::onLocationChanged;

    // Start-up, menu and dialogs
    private static final int REQUEST_LOCATION = 1;
    private static final String REMOVE_ADS_PRODUCT = "remove_ads";
    NativeAd nativeAd;
    GlNativeTemplateView nativeTemplateView;
    BillingClient billingClient;
    AppUpdateManager appUpdateManager;

    // Saved measures and sharing
    private static final String[] SAVED_CATEGORIES = {"all", "area", "distance", "point"};
    static boolean shareAsImage;
    /** The saved points' markers, which RedrawMeasuresRunnable takes off before drawing them again. */
    final ArrayList<Marker> markers = new ArrayList<>();
    final ArrayList<Polygon> polygons = new ArrayList<>();
    final ArrayList<Polyline> polylines = new ArrayList<>();
    int selectedIndex = -1;
    Polygon selectedPolygon;
    Polyline selectedPolyline;
    /** A saved measure that is the measure on the map; the overlays leave it out. */
    ModelSavedMeasure currentMeasure;
    MenuItem saveMenuItem;
    String afterAdAction = "";
    InterstitialAd interstitialAd;
    NativeAd nativeAdHolder;
    final ArrayList<ModelSavedMeasure> savedListItems = new ArrayList<>();
    final SavedListAdapter savedListAdapter = new SavedListAdapter();
    private final Executor savedListLoader = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        binding = (ActivityHomeBinding) DataBindingUtil.setContentView(R.layout.activity_home, this);
        setSupportActionBar(binding.content.toolbar);
        binding.content.btnArea.setOnClickListener(v -> chooseMeasureSource(MapState.MeasureMode.AREA));
        binding.content.btnDistance.setOnClickListener(v -> chooseMeasureSource(MapState.MeasureMode.DISTANCE));
        binding.content.btnPoint.setOnClickListener(v -> startMeasure(MapState.MeasureMode.POI));
        binding.content.btnCoordinates.setOnClickListener(v -> showCoordinatesDialog());
        binding.content.movePad.setOnTouchListener(this::onMovePadTouch);
        setUpSavedMeasures();
        showMode();
        ((MySupportMapFragmentCustom) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        startUp();
    }

    /** The map is ready: its listeners and padding. */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        map.setOnMapClickListener(new MapClickListener(this));
        map.setOnMarkerClickListener(new SavedPointLoadCallback(this));
        map.setOnMarkerDragListener(new MapActionListener(this));
        map.setInfoWindowAdapter(new LatLongInfoWindowAdapter(this));
        map.setOnPolygonClickListener(new PolygonClickListener(this));
        map.setOnPolylineClickListener(new PolylineClickListener(this));
        map.setPadding(0, MyApplication.dpToPx(MAP_PADDING_TOP), 0, MyApplication.dpToPx(MAP_PADDING_BOTTOM));
        isMapReady = true;
        drawMeasure();
        showSavedItem();
        loadSavedMeasures();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        measureMenuItem = menu.findItem(R.id.action_clear_measure);
        poiMenuItem = menu.findItem(R.id.action_clear_point);
        saveMenuItem = menu.findItem(R.id.action_save);
        menu.findItem(R.id.action_remove_ads).setVisible(AppPrefs.isShowRemoveAds(this) && !AppPrefs.isRemoveAds(this));
        showMode();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_measure || item.getItemId() == R.id.action_clear_point) {
            resetMeasurement();
            return true;
        }
        if (item.getItemId() == R.id.action_save) {
            showSaveDialog();
            return true;
        }
        if (item.getItemId() == R.id.action_remove_ads) {
            billingClient.queryProductDetails(REMOVE_ADS_PRODUCT, new PurchaseUpdateListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        isMoving = false;
        LocationDevice.of(this).removeUpdates(locationListener);
        super.onDestroy();
    }

    // ---- Measuring ----

    /** Starts a new measure of that kind, its points from taps on the map; NONE ends the measure. */
    void startMeasure(MapState.MeasureMode mode) {
        MapState.locationSource = mode == MapState.MeasureMode.NONE ? MapState.LocationSource.NONE : MapState.LocationSource.MANUAL;
        MapState.measureMode = mode;
        clearMeasure(this);
        showMode();
    }

    /** Asks how a new area or distance gets its points: by taps on the map, or from the device's location fixes (GPS). */
    void chooseMeasureSource(MapState.MeasureMode mode) {
        DialogFabMeasurementBinding choice = (DialogFabMeasurementBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_fab_measurement, null);
        Dialog dialog = showDialog(choice);
        choice.btnManual.setOnClickListener(v -> {
            dialog.dismiss();
            startMeasure(mode);
        });
        choice.btnGps.setOnClickListener(v -> {
            dialog.dismiss();
            startMeasure(mode);
            MapState.locationSource = MapState.LocationSource.GPS;
        });
    }

    /** Ends the measure: the map shows its tools and the saved measures again. */
    void resetMeasurement() {
        startMeasure(MapState.MeasureMode.NONE);
        currentMeasure = null;
        loadSavedMeasures();
    }

    /** The tools, panels and menu items of the current mode. */
    private void showMode() {
        boolean none = MapState.measureMode == MapState.MeasureMode.NONE;
        boolean poi = MapState.measureMode == MapState.MeasureMode.POI;
        binding.content.toolsMenu.setVisibility(none ? View.VISIBLE : View.GONE, true);
        binding.content.poiLayout.setVisibility(poi ? View.VISIBLE : View.GONE);
        binding.content.measureLayout.setVisibility(none || poi ? View.GONE : View.VISIBLE);
        binding.content.measureActions.setVisibility(none || poi ? View.GONE : View.VISIBLE);
        if (poiMenuItem != null) poiMenuItem.setVisible(poi);
        if (measureMenuItem != null) measureMenuItem.setVisible(!none && !poi);
        if (saveMenuItem != null) saveMenuItem.setVisible(!none);
    }

    /** Clears the measure: its points, markers, shape, selection and result. */
    static void clearMeasure(HomeActivity activity) {
        activity.deselectMarker();
        activity.selectedMarker = null;
        activity.pointList.clear();
        activity.markerList.clear();
        activity.drawMeasure();
        activity.updateSelectionUi();
    }

    /** Adds a point to the measure; with redraw the map and the result follow at once. */
    void addPoint(LatLng latLng, boolean redraw) {
        pointList.add(latLng);
        if (redraw) drawMeasure();
    }

    /**
     * Marks each point that has no marker yet and draws the shape, the segment lengths and the
     * result afresh. Markers no longer in markerList leave the map.
     */
    void drawMeasure() {
        for (Iterator<Marker> it = measureMarkers.iterator(); it.hasNext(); ) {
            Marker marker = it.next();
            if (!markerList.contains(marker)) {
                marker.remove();
                it.remove();
            }
        }
        if (measurePolygon != null) measurePolygon.remove();
        if (measurePolyline != null) measurePolyline.remove();
        measurePolygon = null;
        measurePolyline = null;
        boolean poi = MapState.measureMode == MapState.MeasureMode.POI;
        boolean area = MapState.measureMode == MapState.MeasureMode.AREA;
        int unit = (Integer) MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance");
        int count = pointList.size();
        if (map != null) {
            for (int i = markerList.size(); i < count; i++) {
                MarkerOptions options = new MarkerOptions().position(pointList.get(i)).draggable(!poi);
                if (!poi) options.alpha(0.5f).icon(MyApplication.getMarkerIcon(this, R.drawable.ic_marker_round));
                markerList.add(map.addMarker(options));
                measureMarkers.add(markerList.get(i));
            }
            if (!poi && count >= 2) {
                for (int i = 1; i < count; i++) addLengthLabel(i - 1, i, false, unit);
                if (area && count >= 3) addLengthLabel(count - 1, 0, true, unit);
                if (area) {
                    measurePolygon = map.addPolygon(new PolygonOptions().addAll(pointList)
                            .fillColor(ColorUtils.setAlphaComponent(MEASURE_COLOR, 117)).strokeColor(MEASURE_COLOR).strokeWidth(8.0f));
                } else {
                    measurePolyline = map.addPolyline(new PolylineOptions().addAll(pointList).color(MEASURE_COLOR).width(8.0f));
                }
            }
        }
        String result = getString(R.string.tap_to_add_points);
        String perimeter = "";
        if (area && count >= 3) {
            result = MyApplication.formatArea(this, pointList, AppPrefs.getMultipleMeasurementTypes(this), true);
            perimeter = MyApplication.formatDistance(this, true, pointList, unit);
        } else if (MapState.measureMode == MapState.MeasureMode.DISTANCE && count >= 2) {
            result = MyApplication.formatDistance(this, false, pointList, unit);
        }
        binding.content.tvResult.setText(Html.fromHtml(result));
        binding.content.tvPerimeter.setText(Html.fromHtml(perimeter));
        binding.content.tvPoint.setText(count == 0 ? getString(R.string.tap_to_add_points)
                : getString(R.string.lat_) + MyApplication.formatCoordinate(8, pointList.get(0).latitude) + "\n"
                + getString(R.string.long_) + MyApplication.formatCoordinate(8, pointList.get(0).longitude));
    }

    /** The length of the segment between two points, as a label at its middle. */
    private void addLengthLabel(int from, int to, boolean closing, int unit) {
        String length = MyApplication.getSegmentDistance(this, pointList, from, to, unit);
        MarkerOptions options = new MarkerOptions().position(MyApplication.midPoint(pointList.get(from), pointList.get(to)))
                .alpha(0.82f).draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(closing ? MyApplication.createClosingDistanceLabel(this, length) : MyApplication.createDistanceLabel(this, length)));
        measureMarkers.add(map.addMarker(options));
    }

    /** A point's marker has moved: the point follows, and the shape and the result with it. */
    void onMarkerMoved(Marker marker) {
        int index = markerList.indexOf(marker);
        if (index < 0) return;
        pointList.set(index, marker.getPosition());
        drawMeasure();
    }

    /** A marker picked up to be dragged becomes the selected one. */
    void selectMarker(Marker marker) {
        deselectMarker();
        selectedMarker = marker;
        updateSelectionUi();
    }

    /** Gives the selected marker its own look back and closes its info window. */
    void deselectMarker() {
        if (selectedMarker == null) return;
        selectedMarker.hideInfoWindow();
        if (isPointMarker(selectedMarker)) {
            selectedMarker.setIcon(MyApplication.getMarkerIcon(this, R.drawable.ic_marker_round));
            selectedMarker.setAlpha(0.5f);
        }
    }

    /** Marks the selected point of an area or distance, and offers the move pad while there is one. */
    void updateSelectionUi() {
        boolean point = isPointMarker(selectedMarker);
        if (point) {
            selectedMarker.setIcon(MyApplication.getMarkerIcon(this, R.drawable.marker_selected_big));
            selectedMarker.setAlpha(1.0f);
        }
        binding.content.movePad.setVisibility(point ? View.VISIBLE : View.GONE);
    }

    private boolean isPointMarker(Marker marker) {
        return marker != null && markerList.contains(marker) && MapState.measureMode != MapState.MeasureMode.POI;
    }

    /** Opens the marker's info window, which shows its lat/long. */
    void showMarkerInfo(Marker marker) {
        marker.showInfoWindow();
    }

    /** A tap on the map with no measure going clears the selected saved measure, or shows or hides the tools. */
    void handleIdleMapClick() {
        if (selectedIndex != -1) {
            clearSelection(this);
            return;
        }
        ToolsMenu tools = binding.content.toolsMenu;
        tools.setVisibility(tools.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE, true);
    }

    /** Marks a place given by its coordinates as the one point; showInfo opens its lat/long. */
    void showManualLocation(LatLng latLng, boolean showInfo) {
        pointList.clear();
        markerList.clear();
        addPoint(latLng, true);
        if (showInfo && !markerList.isEmpty()) showMarkerInfo(markerList.get(0));
    }

    /**
     * The move pad: while it is held, MapUpdateThread moves the map the way the touch is off the
     * pad's middle, and the selected marker with it.
     */
    private boolean onMovePadTouch(View pad, MotionEvent event) {
        moveOffset = MotionEvent.obtain(event);
        moveOffset.offsetLocation(-pad.getWidth() / 2f, -pad.getHeight() / 2f);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && selectedMarker != null && isMapReady) {
            View mapView = findViewById(R.id.map);
            centerPoint = new Point(mapView.getWidth() / 2, (MyApplication.dpToPx(MAP_PADDING_TOP)
                    + mapView.getHeight() - MyApplication.dpToPx(MAP_PADDING_BOTTOM)) / 2);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedMarker.getPosition(), map.getCameraPosition().zoom));
            moveMarker = selectedMarker;
            isMoving = true;
            if (!isMoveThreadRunning) new MapUpdateThread(this).start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isMoving = false;
        }
        return true;
    }

    /** The coordinates dialog: a place as latitude and longitude, or in degrees, minutes and seconds. */
    void showCoordinatesDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_coordinates, null);
        RadioButton latLong = view.findViewById(R.id.rbLatLong);
        RadioButton degrees = view.findViewById(R.id.rbDegrees);
        latLong.setOnCheckedChangeListener(new CoordinateModeListener(this, latLong, view));
        degrees.setOnCheckedChangeListener(new CoordinateTypeCheckListener(this, latLong, degrees, view));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.coordinates))
                .setPositiveButton(getString(R.string.ok), null).setNegativeButton(getString(R.string.cancel), null).create();
        dialog.setView(view);
        dialog.setOnShowListener(new CoordinateDialogShowListener(this, dialog, latLong,
                view.findViewById(R.id.etLatitude), view.findViewById(R.id.etLongitude), degrees,
                view.findViewById(R.id.etLatDegrees), view.findViewById(R.id.etLatMinutes), view.findViewById(R.id.etLatSeconds),
                view.findViewById(R.id.etLongDegrees), view.findViewById(R.id.etLongMinutes), view.findViewById(R.id.etLongSeconds),
                view.findViewById(R.id.spLatDirection), view.findViewById(R.id.spLongDirection)));
        dialog.show();
    }

    /** Location updates, once the settings check has passed (LocationSuccessListener). */
    void startLocationUpdates() {
        LocationDevice.of(this).requestUpdates(locationListener);
    }

    /** The camera follows the device while no measure is going; a GPS measure takes each fix as its next point. */
    private void onLocationChanged(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (shouldCenterOnLocation && isMapReady && MapState.measureMode == MapState.MeasureMode.NONE) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
        } else if (MapState.locationSource == MapState.LocationSource.GPS) {
            addPoint(latLng, true);
        }
    }

    /** Gives the selected saved point's marker its group's colour back. */
    static void resetSavedPointMarkers(HomeActivity activity) {
        if (activity.selectedSavedPointMarker == null || activity.selectedSavedPointIndex == -1) return;
        Drawable icon = activity.getResources().getDrawable(R.drawable.ic_saved_point_marker, null);
        MyApplication.tintDrawable(icon, activity.savedMeasures.get(activity.selectedSavedPointIndex).getGroupcolor());
        activity.selectedSavedPointMarker.setIcon(MyApplication.createMarkerIcon(icon));
    }

    /** Shows the lat/long of the saved point at that index, and brings the camera to it when asked. */
    static void showSavedPoint(HomeActivity activity, int index, boolean moveCamera) {
        activity.selectedSavedPointIndex = index;
        selectItem(activity, index, false);
        if (activity.selectedSavedPointMarker != null) activity.showMarkerInfo(activity.selectedSavedPointMarker);
        if (moveCamera && activity.isMapReady) {
            activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(activity.savedMeasures.get(index).getPointsnew().get(0), 16.0f));
        }
    }

    // ---- Saved measures and sharing ----

    /** The saved list and the selected measure's share buttons. */
    private void setUpSavedMeasures() {
        binding.content.btnSavedList.setOnClickListener(v -> {
            boolean shown = binding.content.savedListLayout.getVisibility() == View.VISIBLE;
            binding.content.savedListLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
            if (!shown) loadSavedList();
        });
        binding.content.rvSavedMeasures.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        binding.content.rvSavedMeasures.setAdapter(savedListAdapter);
        AdapterView.OnItemSelectedListener reload = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadSavedList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        binding.content.spCategory.setOnItemSelectedListener(reload);
        binding.content.spSort.setOnItemSelectedListener(reload);
        binding.content.etSearch.setOnEditorActionListener((v, action, event) -> {
            loadSavedList();
            return true;
        });
        binding.content.btnShareImage.setOnClickListener(v -> shareMeasure(savedMeasures.get(selectedIndex), true));
        binding.content.btnSharePdf.setOnClickListener(v -> shareMeasure(savedMeasures.get(selectedIndex), false));
    }

    /** Back from another screen that changed the saved measures: they are drawn afresh. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (AppPrefs.isChangesInMeasures(this)) {
            AppPrefs.setChangesInMeasures(this, false);
            loadSavedMeasures();
        }
    }

    /** Reads the stored measures and draws the shown ones afresh (RedrawMeasuresRunnable). */
    void loadSavedMeasures() {
        if (!isMapReady) return;
        clearSelection(this);
        for (Polygon polygon : polygons) polygon.remove();
        for (Polyline polyline : polylines) polyline.remove();
        polygons.clear();
        polylines.clear();
        savedMeasures.clear();
        savedMeasures.addAll(MyApplication.getSavedMeasures(this, "all", false));
        new RedrawMeasuresRunnable(this).run();
    }

    /** Marks the saved measure at that index as the selected one and shows its name and result. */
    static void selectItem(HomeActivity activity, int index, boolean moveCamera) {
        ModelSavedMeasure measure = activity.savedMeasures.get(index);
        activity.selectedIndex = index;
        activity.binding.content.tvSavedItem.setText(Html.fromHtml("<b>" + measure.getFilename() + "</b><br>" + measure.getResult()));
        activity.binding.content.savedItemLayout.setVisibility(View.VISIBLE);
        if (moveCamera) MapUtils.moveCamera(MyApplication.dpToPx(40), measure.getPointsnew(), activity.map);
    }

    /** Gives the selected saved measure its own look back and hides its details. */
    static void clearSelection(HomeActivity activity) {
        if (activity.selectedPolygon != null) activity.selectedPolygon.setStrokeWidth(6.0f);
        if (activity.selectedPolyline != null) activity.selectedPolyline.setWidth(6.0f);
        resetSavedPointMarkers(activity);
        if (activity.selectedSavedPointMarker != null) activity.selectedSavedPointMarker.hideInfoWindow();
        activity.selectedPolygon = null;
        activity.selectedPolyline = null;
        activity.selectedSavedPointMarker = null;
        activity.selectedIndex = activity.selectedSavedPointIndex = -1;
        activity.binding.content.savedItemLayout.setVisibility(View.GONE);
    }

    /** A measure sent from the saved list ("savedItem") becomes the measure on the map, to go on with. */
    private void showSavedItem() {
        String json = getIntent().getStringExtra("savedItem");
        if (json == null) return;
        currentMeasure = new Gson().fromJson(json, ModelSavedMeasure.class);
        String type = currentMeasure.getType();
        startMeasure(type.equalsIgnoreCase("area") ? MapState.MeasureMode.AREA
                : type.equalsIgnoreCase("distance") ? MapState.MeasureMode.DISTANCE : MapState.MeasureMode.POI);
        for (LatLng point : currentMeasure.getPointsnew()) addPoint(point, false);
        drawMeasure();
        MapUtils.moveCamera(MyApplication.dpToPx(40), pointList, map);
    }

    /** The save dialog: the measure's name, description and group. */
    void showSaveDialog() {
        int needed = MapState.measureMode == MapState.MeasureMode.AREA ? 3 : MapState.measureMode == MapState.MeasureMode.DISTANCE ? 2 : 1;
        if (pointList.size() < needed) {
            MyApplication.showMeasureError(this);
            return;
        }
        if (AppPrefs.isAdShow(this) && AppPrefs.isShowFileSaveNative(this)) {
            new AdLoader.Builder(this, AppPrefs.getNativeSafeFileAdUnit(this)).forNativeAd(ad -> nativeAdHolder = ad).build()
                    .loadAd(AdRequestFactory.create());
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_file);
        EditText name = dialog.findViewById(R.id.etFileName);
        EditText description = dialog.findViewById(R.id.etDescription);
        Spinner group = dialog.findViewById(R.id.spinnerGroup);
        group.setAdapter(new GroupSpinnerAdapter(this, MyApplication.getGroups(this)));
        dialog.findViewById(R.id.btnGroupSave).setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(this);
            if (name.getText().toString().isEmpty()) {
                ((TextInputLayout) dialog.findViewById(R.id.til_filename)).setError(getString(R.string.please_enter_file_name));
                return;
            }
            dialog.dismiss();
            ModelGroup chosen = (ModelGroup) group.getSelectedItem();
            saveMeasure(name.getText().toString(), description.getText().toString(), chosen == null ? 0 : chosen.getGroupid());
        });
        dialog.findViewById(R.id.btnGroupCancel).setOnClickListener(new DialogCancelListener(dialog));
        dialog.findViewById(R.id.ivCloseSaveFile).setOnClickListener(new CloseSaveDialogListener(dialog));
        dialog.show();
    }

    /**
     * Stores the measure, then ImageSaveCallback writes the map's snapshot and goes on; a measure
     * sent from the saved list replaces its stored self and goes back there after saving.
     */
    void saveMeasure(String filename, String description, int groupId) {
        String type = MapState.measureMode == MapState.MeasureMode.AREA ? "area"
                : MapState.measureMode == MapState.MeasureMode.DISTANCE ? "distance" : "point";
        currentMeasure = SaveMeasureTask.store(this, currentMeasure == null ? 0 : currentMeasure.getId(), type, filename, description, groupId, new ArrayList<>(pointList));
        loadSavedMeasures();
        binding.content.progressView.setVisibility(View.VISIBLE);
        map.snapshot(new ImageSaveCallback(this, currentMeasure, getIntent().hasExtra("savedItem")));
    }

    /**
     * After a save: a held home interstitial shows once the home ad interval has passed, and
     * onInterstitialClosed goes on after it; else the screen goes on at once ("finish" leaves it).
     */
    void showAdAndContinue() {
        if (interstitialAd != null && AppPrefs.isAdShow(this) && AppPrefs.isShowInterHome(this)
                && System.currentTimeMillis() - AppPrefs.getLastAdTime(this) > AppPrefs.getAdDurationHome(this)) {
            AppOpenManager.isShowingAd = true;
            AppPrefs.setLastAdTimeNow(this);
            interstitialAd.show(this);
        } else if (afterAdAction.equals("finish")) finish();
    }

    /** The interstitial was dismissed or failed to show (InterstitialDismissCallback): go on, else load the next one. */
    void onInterstitialClosed() {
        if (afterAdAction.equals("finish")) finish();
        else loadInterstitialAd();
    }

    void loadInterstitialAd() {
        if (AppPrefs.isAdShow(this) && AppPrefs.isShowGoogleAd(this) && AppPrefs.isShowInterHome(this)) {
            InterstitialAd.load(this, AppPrefs.getInterHomeAdUnit(this), AdRequestFactory.create(), new InterstitialLoadCallback(this));
        }
    }

    /** The saved list: LoadMeasuresRunnable reads the stored measures off the main thread, one load after another. */
    void loadSavedList() {
        int sort = binding.content.spSort.getSelectedItemPosition();
        savedListLoader.execute(new LoadMeasuresRunnable(this, new Handler(Looper.getMainLooper()),
                SAVED_CATEGORIES[binding.content.spCategory.getSelectedItemPosition()], sort < 2 ? "date" : "name",
                binding.content.etSearch.getText().toString(), sort % 2, savedListItems));
    }

    /**
     * Shares a saved measure as its map snapshot with its name and result: once the snapshot is in
     * the share view, ShareImageListener hands on to ShareRunnable (an image, or a PDF).
     */
    void shareMeasure(ModelSavedMeasure measure, boolean asImage) {
        shareAsImage = asImage;
        DialogPreparingPhotoBinding share = (DialogPreparingPhotoBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_preparing_photo, null);
        share.tvShareName.setText(measure.getFilename());
        share.tvShareResult.setText(Html.fromHtml(measure.getResult()));
        ShareImageListener listener = new ShareImageListener(this, share.llShareView, measure);
        Drawable snapshot = Drawable.createFromPath(new File(getExternalCacheDir(), measure.getId() + ".jpg").getPath());
        if (snapshot == null) {
            listener.onLoadFailed();
        } else {
            share.ivShareMap.setImageDrawable(snapshot);
            listener.onResourceReady(snapshot);
        }
    }

    /** The saved list's rows: a tap opens the measure; its thumbnail or pin shows it on the home map. */
    final class SavedListAdapter extends RecyclerView.Adapter<MeasureViewHolder> {
        @Override
        public MeasureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MeasureViewHolder(getLayoutInflater().inflate(R.layout.item_saved_measure, parent, false));
        }

        @Override
        public void onBindViewHolder(MeasureViewHolder holder, int position) {
            ModelSavedMeasure measure = savedListItems.get(position);
            holder.name.setText(measure.getFilename());
            holder.result.setText(Html.fromHtml(measure.getResult()));
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(new File(getExternalCacheDir(), measure.getId() + ".jpg").getPath()));
            holder.secondaryAction.setVisibility(View.VISIBLE);
            ((ImageView) holder.secondaryAction).setImageResource(R.drawable.ic_saved_point_marker);
            holder.primaryAction.setOnClickListener(new MeasureItemClickListener(HomeActivity.this, measure));
            holder.secondaryAction.setOnClickListener(new ShareMeasureClickListener(HomeActivity.this, measure));
            holder.itemView.setOnClickListener(new ForwardClickListener(holder));
            holder.thumbnail.setOnClickListener(new SecondaryActionClickListener(holder));
        }

        @Override
        public int getItemCount() {
            return savedListItems.size();
        }
    }

    // ---- Start-up, menu and dialogs ----

    /** The side menu, then the start-up steps: the terms dialog until they are accepted, then continueStartup. */
    private void startUp() {
        nativeTemplateView = new GlNativeTemplateView(this);
        billingClient = new BillingClient(this::onPurchasesUpdated);
        binding.content.toolbar.setNavigationIcon(R.drawable.ic_menu);
        binding.content.toolbar.setNavigationOnClickListener(new HomeClickListener(this));
        binding.menuSavedMeasures.setOnClickListener(v -> openScreen(new Intent(this, SyleDexActivity.class)));
        binding.menuImportKml.setOnClickListener(v -> openScreen(new Intent(this, ImportKMLActivity.class)));
        binding.menuGroups.setOnClickListener(v -> openScreen(new Intent(this, GroupsActivity.class)));
        binding.menuSettings.setOnClickListener(v -> openScreen(new Intent(this, SettingActivity.class)));
        binding.menuRestoreBackup.setOnClickListener(v -> openScreen(new Intent(this, RestoreBackupActivity.class)));
        if (!AppPrefs.isTermsDialogShown(this)) {
            AlertDialog dialog = TutorialHomeActivity.showTermsDialog(this);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new HomeDialogConfirmListener(this, dialog));
            return;
        }
        if (hasPermissions()) onPermissionsGranted();
        continueStartup();
    }

    private void openScreen(Intent intent) {
        binding.menu.close();
        startActivity(intent);
    }

    boolean hasPermissions() {
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Location may be used: the location settings check, then the updates (LocationSuccessListener). */
    void onPermissionsGranted() {
        LocationDevice.of(this).checkSettings()
                .addOnSuccessListener(new LocationSuccessListener(this))
                .addOnFailureListener(new LocationSettingsFailureListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION && hasPermissions()) onPermissionsGranted();
    }

    /** After the terms: the tutorial the first time; else the location permission, an update, the exit ad and the home interstitial. */
    void continueStartup() {
        if (!AppPrefs.isTutorialShown(this)) {
            startActivity(new Intent(this, TutorialHomeActivity.class));
            finish();
            return;
        }
        if (!hasPermissions()) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
        if (AppPrefs.isAppUpdate(this)) showUpdateDialog();
        if (AppPrefs.isAdShow(this)) {
            new AdLoader.Builder(this, AppPrefs.getNativeExitAdUnit(this)).forNativeAd(ad -> nativeAd = ad).build().loadAd(AdRequestFactory.create());
        }
        loadInterstitialAd();
    }

    private Dialog showDialog(androidx.databinding.ViewDataBinding dialogBinding) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        return dialog;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /** The exit dialog with the exit native ad; the banner hides while it is open (SavedDialogDismissListener). */
    void showExitDialog() {
        DialogLayoutExitAppBinding exit = (DialogLayoutExitAppBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_layout_exit_app, null);
        Dialog dialog = showDialog(exit);
        MyApplication.showNativeAd(this, exit.adContainer, nativeAd, new GlNativeTemplateView(this));
        binding.content.adContainer.setVisibility(View.GONE);
        dialog.setOnDismissListener(new SavedDialogDismissListener(this));
        exit.btnExit.setOnClickListener(new ExitAppClickListener(this, dialog));
        exit.btnCancel.setOnClickListener(new AdDismissAndShowClickListener(this, dialog));
    }

    /** A new version is out: Update starts it (HomeBillingClickListener), Later closes the dialog. */
    void showUpdateDialog() {
        appUpdateManager = new AppUpdateManager(this);
        DialogLayoutUpdateAppBinding update = (DialogLayoutUpdateAppBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_layout_update_app, null);
        Dialog dialog = showDialog(update);
        update.btnUpdate.setOnClickListener(new HomeBillingClickListener(this));
        update.btnLater.setOnClickListener(new DismissDialogListener(dialog));
    }

    /** Asks for a rating once ("RateusDisplayed"): Rate opens the app's store page, Later shows the native ad. */
    static void showRateUsDialog(HomeActivity activity) {
        MyApplication.getInstance().setPreference("1", "RateusDisplayed");
        Uri storePage = Uri.parse("market://details?id=" + activity.getPackageName());
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.rate_us)).setMessage(activity.getString(R.string.rate_us_message))
                .setPositiveButton(activity.getString(R.string.rate_us), (d, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, storePage)))
                .setNegativeButton(activity.getString(R.string.later), null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new AdDismissAndShowNativeClickListener(activity, dialog));
    }

    /** A purchase flow has ended: a bought product removes the ads and says so. */
    private void onPurchasesUpdated(f_2 billingResult, List<String> products) {
        if (billingResult.b() != 0 || products == null || products.isEmpty()) return;
        AppPrefs.setRemoveAds(this, true);
        AppPrefs.setAdShow(this, false);
        invalidateOptionsMenu();
        binding.content.adContainer.setVisibility(View.GONE);
        DialogSuccessInAppBinding success = (DialogSuccessInAppBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_success_in_app, null);
        Dialog dialog = showDialog(success);
        success.btnOk.setOnClickListener(new DismissDialogListener(dialog));
    }
}
