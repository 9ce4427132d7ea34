// Stand-in for Google Maps' map, which is a renderer: it draws nothing, but keeps the markers, shapes,
// camera and listeners it is given, says it has loaded once its view is laid out, maps screen points
// to LatLng with a plain Web-Mercator projection of the camera over the view, and hands a snapshot as
// the view drawn into a bitmap. It is the one map behind maps.MapController and map.MapController.
// The tests' way in, where a user would touch the map: performClick, clickMarker, clickPolygon,
// clickPolyline and dragMarker.
package z6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class c_2 implements map.MapController {

    /** Loaded callback. */
    public interface d_2 {
        void a();
    }

    /** Camera change listener: the camera's new position. */
    public interface b_2 {
        void a(CameraPosition position);
    }

    /** Marker click listener. */
    public interface e_2 {
        void a(b7.c_2 marker);
    }

    /** Polygon click listener. */
    public interface g {
        void a(b7.d_2 polygon);
    }

    /** Polyline click listener. */
    public interface h_2 {
        void a(b7.e_2 polyline);
    }

    /** The map's own controls; g() hands them out. */
    public static final class UiSettings {
        private boolean myLocationButton;

        /** Shows the control that brings the camera to the device's location. */
        public void b() {
            myLocationButton = true;
        }

        public boolean isMyLocationButtonShown() {
            return myLocationButton;
        }
    }

    private static final float MAX_ZOOM = 21;

    private final View view;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<b7.c_2> markers = new ArrayList<>();
    private final List<b7.d_2> polygons = new ArrayList<>();
    private final List<b7.e_2> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private int mapType = 1;
    private int paddingTop, paddingBottom;
    private boolean loaded;
    private d_2 loadedCallback;
    private b_2 cameraListener;
    private e_2 markerClickListener;
    private g polygonClickListener;
    private h_2 polylineClickListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerActionListener markerActionListener;
    private InfoWindowAdapter infoWindowAdapter;

    /** A map drawn in the given view; it has loaded once the view is laid out. */
    public c_2(View view) {
        this.view = view;
        if (view.isLaidOut()) {
            loaded = true;
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    v.post(c_2.this::onLoaded);
                }
            });
        }
    }

    private void onLoaded() {
        loaded = true;
        d_2 callback = loadedCallback;
        loadedCallback = null;
        if (callback != null) callback.a();
    }

    /** Adds a marker. */
    public b7.c_2 a(MarkerOptions options) {
        b7.c_2 marker = new b7.c_2(this, options);
        markers.add(marker);
        return marker;
    }

    /** Adds a polygon. */
    public b7.d_2 b(PolygonOptions options) {
        b7.d_2 polygon = new b7.d_2(this, options);
        polygons.add(polygon);
        return polygon;
    }

    /** Adds a polyline. */
    public b7.e_2 c(PolylineOptions options) {
        b7.e_2 polyline = new b7.e_2(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Moves the camera; the camera listener hears of it from the main thread. */
    public void d(a_2 update) {
        camera = update.target.apply(this);
        CameraPosition position = camera;
        mainThread.post(() -> {
            if (cameraListener != null) cameraListener.a(position);
        });
    }

    /** Removes every marker, polygon and polyline. */
    public void e() {
        markers.clear();
        polygons.clear();
        polylines.clear();
    }

    public UiSettings g() {
        return uiSettings;
    }

    /** Sets the adapter that gives a marker's info window its contents. */
    public void i(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Sets the map type (normal, satellite, terrain, hybrid). */
    public void j(int type) {
        mapType = type;
    }

    public void l(b_2 listener) {
        cameraListener = listener;
    }

    /** Sets the loaded callback; it runs at once when the map has already loaded. */
    public void n(d_2 callback) {
        if (loaded) {
            callback.a();
        } else {
            loadedCallback = callback;
        }
    }

    public void o(e_2 listener) {
        markerClickListener = listener;
    }

    public void setOnPolygonClickListener(g listener) {
        polygonClickListener = listener;
    }

    public void setOnPolylineClickListener(h_2 listener) {
        polylineClickListener = listener;
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    @Override
    public void setOnMarkerActionListener(OnMarkerActionListener listener) {
        markerActionListener = listener;
    }

    @Override
    public void setOnMarkerLoadListener(OnMarkerLoadListener listener) {
        o(listener);
    }

    @Override
    public void setMapType(int type) {
        j(type);
    }

    @Override
    public void setOnMapLoadedCallback(LoadedCallback callback) {
        n(callback);
    }

    @Override
    public void moveCamera(a_2 update) {
        d(update);
    }

    /** The stand-in does not animate: the camera is moved at once. */
    @Override
    public void animateCamera(a_2 update) {
        d(update);
    }

    /** Keeps the camera target in the middle of the part of the view between the two paddings. */
    @Override
    public void setMapPadding(int top, int bottom) {
        paddingTop = top;
        paddingBottom = bottom;
    }

    @Override
    public Projection getProjection() {
        CameraPosition at = camera;
        return point -> latLngAt(at, point.x, point.y);
    }

    @Override
    public void takeSnapshot(SnapshotCallback callback) {
        mainThread.post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    @Override
    public void snapshot(SnapshotCallback callback) {
        takeSnapshot(callback);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public int getMapType() {
        return mapType;
    }

    public List<b7.c_2> getMarkers() {
        return markers;
    }

    public List<b7.d_2> getPolygons() {
        return polygons;
    }

    public List<b7.e_2> getPolylines() {
        return polylines;
    }

    /** The open info window's contents from the adapter, or null when none is open. */
    public View getInfoWindow() {
        for (b7.c_2 marker : markers) {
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

    public void clickMarker(b7.c_2 marker) {
        if (markerClickListener != null) markerClickListener.a(marker);
    }

    public void clickPolygon(b7.d_2 polygon) {
        if (polygon.isClickable() && polygonClickListener != null) polygonClickListener.a(polygon);
    }

    public void clickPolyline(b7.e_2 polyline) {
        if (polyline.isClickable() && polylineClickListener != null) polylineClickListener.a(polyline);
    }

    /** A draggable marker picked up, moved to the place and let go. */
    public void dragMarker(b7.c_2 marker, LatLng to) {
        if (!marker.getOptions().isDraggable()) return;
        if (markerActionListener != null) markerActionListener.onMarkerTap(marker);
        marker.setPosition(to);
        if (markerActionListener != null) {
            markerActionListener.onMarkerDrag(marker);
            markerActionListener.onMarkerRelease(marker);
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
        double centerY = (paddingTop + view.getHeight() - paddingBottom) / 2.0;
        return latLng(x(at.a) + (screenX - view.getWidth() / 2.0) / size, y(at.a) + (screenY - centerY) / size);
    }

    CameraPosition scrolledBy(float dx, float dy) {
        double centerY = (paddingTop + view.getHeight() - paddingBottom) / 2.0;
        return new CameraPosition(latLngAt(camera, view.getWidth() / 2.0 + dx, centerY + dy), camera.zoom);
    }

    /** The camera that shows the whole box inside the view, less padding pixels on each side. */
    CameraPosition fitting(LatLng southwest, LatLng northeast, int padding) {
        double width = view.getWidth() - 2 * padding;
        double height = view.getHeight() - paddingTop - paddingBottom - 2 * padding;
        double spanX = x(northeast) - x(southwest);
        double spanY = y(southwest) - y(northeast);
        double zoom = Math.log(Math.min(width / (256 * spanX), height / (256 * spanY))) / Math.log(2);
        float clamped = (float) Math.max(0, Math.min(MAX_ZOOM, Double.isNaN(zoom) ? 0 : zoom));
        LatLng center = latLng((x(southwest) + x(northeast)) / 2, (y(southwest) + y(northeast)) / 2);
        return new CameraPosition(center, clamped);
    }
}
