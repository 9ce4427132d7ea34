// Stand-in for Google Maps' map, which is a renderer: it draws nothing, but keeps the markers, shapes,
// camera and listeners it is given, says it has loaded once its view is laid out, maps screen points
// to LatLng with a plain Web-Mercator projection of the camera over the view, and hands a snapshot as
// the view drawn into a bitmap.
// The tests' way in, where a user would touch the map: performClick, clickMarker, clickPolygon,
// clickPolyline and dragMarker.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** A marker's drag: picked up, moved, let go. */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoContents(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private static final float MAX_ZOOM = 21;

    private final View view;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private int mapType = MAP_TYPE_NORMAL;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerDragListener markerDragListener;
    private InfoWindowAdapter infoWindowAdapter;

    /** A map drawn in the given view; it has loaded once the view is laid out. */
    public GoogleMap(View view) {
        this.view = view;
        if (view.isLaidOut()) {
            loaded = true;
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    v.post(GoogleMap.this::onLoaded);
                }
            });
        }
    }

    private void onLoaded() {
        loaded = true;
        OnMapLoadedCallback callback = loadedCallback;
        loadedCallback = null;
        if (callback != null) callback.onMapLoaded();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Moves the camera; the camera listener hears of it from the main thread. */
    public void moveCamera(CameraUpdate update) {
        camera = update.target.apply(this);
        CameraPosition position = camera;
        mainThread.post(() -> {
            if (cameraListener != null) cameraListener.onCameraChange(position);
        });
    }

    /** The stand-in does not animate: the camera is moved at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Removes every marker, polygon and polyline. */
    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Sets the adapter that gives a marker's info window its contents. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Sets the map type (normal, satellite, terrain, hybrid). */
    public void setMapType(int type) {
        mapType = type;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    /** Sets the loaded callback; it runs at once when the map has already loaded. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (loaded) {
            callback.onMapLoaded();
        } else {
            loadedCallback = callback;
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /** Keeps the camera target in the middle of the part of the view inside the paddings. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** Screen pixels of the map's view to places, for the camera of the moment it was taken. */
    public Projection getProjection() {
        CameraPosition at = camera;
        return point -> latLngAt(at, point.x, point.y);
    }

    public void snapshot(SnapshotReadyCallback callback) {
        mainThread.post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public int getMapType() {
        return mapType;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    /** The open info window's contents from the adapter, or null when none is open. */
    public View getInfoWindow() {
        for (Marker marker : markers) {
            if (marker.isInfoWindowShown()) {
                return infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
            }
        }
        return null;
    }

    /** A tap on the map at that place. */
    public void performClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    public void clickMarker(Marker marker) {
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }

    public void clickPolygon(Polygon polygon) {
        if (polygon.isClickable() && polygonClickListener != null) polygonClickListener.onPolygonClick(polygon);
    }

    public void clickPolyline(Polyline polyline) {
        if (polyline.isClickable() && polylineClickListener != null) polylineClickListener.onPolylineClick(polyline);
    }

    /** A draggable marker picked up, moved to the place and let go. */
    public void dragMarker(Marker marker, LatLng to) {
        if (!marker.getOptions().isDraggable()) return;
        if (markerDragListener != null) markerDragListener.onMarkerDragStart(marker);
        marker.setPosition(to);
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
    }

    // Web Mercator: x and y run from 0 to 1 over the world, which is 256 * 2^zoom pixels wide.

    private static double x(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double y(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private LatLng latLngAt(CameraPosition at, double screenX, double screenY) {
        double size = worldSize(at.zoom);
        double centerX = (paddingLeft + view.getWidth() - paddingRight) / 2.0;
        double centerY = (paddingTop + view.getHeight() - paddingBottom) / 2.0;
        return latLng(x(at.target) + (screenX - centerX) / size, y(at.target) + (screenY - centerY) / size);
    }

    CameraPosition scrolledBy(float dx, float dy) {
        double centerX = (paddingLeft + view.getWidth() - paddingRight) / 2.0;
        double centerY = (paddingTop + view.getHeight() - paddingBottom) / 2.0;
        return new CameraPosition(latLngAt(camera, centerX + dx, centerY + dy), camera.zoom);
    }

    /** The camera that shows the whole box inside the view, less padding pixels on each side. */
    CameraPosition fitting(LatLng southwest, LatLng northeast, int padding) {
        double width = view.getWidth() - paddingLeft - paddingRight - 2 * padding;
        double height = view.getHeight() - paddingTop - paddingBottom - 2 * padding;
        double spanX = x(northeast) - x(southwest);
        double spanY = y(southwest) - y(northeast);
        double zoom = Math.log(Math.min(width / (256 * spanX), height / (256 * spanY))) / Math.log(2);
        float clamped = (float) Math.max(0, Math.min(MAX_ZOOM, Double.isNaN(zoom) ? 0 : zoom));
        LatLng center = latLng((x(southwest) + x(northeast)) / 2, (y(southwest) + y(northeast)) / 2);
        return new CameraPosition(center, clamped);
    }
}
