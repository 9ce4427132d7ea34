package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import crash.CrashReporter;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.activity.GroupsActivity;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.activity.PreviewKMlActivity;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.ConnectivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The application: one instance, one key/value store for the app's own settings and saved lists,
 * and the helpers that every screen shares.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String language = getPreference("", "language");
        if (!language.isEmpty()) applyLanguage(language, getResources());
        new AppOpenManager(this);
    }

    /** Makes the language with that code the default locale and the locale of each given resources. */
    public static void applyLanguage(String code, Resources... resourcesList) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        for (Resources resources : resourcesList) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Reads the value stored under key; the default's type picks the kind that is read, and the
     * default is returned while nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPreference(T defaultValue, String key) {
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        }
        return (T) preferences.getString(key, (String) defaultValue);
    }

    /**
     * Stores value under key as its own kind; anything that is not a boolean or a number is
     * stored as its text.
     */
    public void setPreference(Object value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
    }

    // ---- Measures: maths, formatting, the saved lists and groups ----

    /** Mean radius of the earth in metres, for lengths and areas on a sphere. */
    private static final double EARTH_RADIUS = 6371009.0;
    /** Square metres in each area unit, by the unit's position. */
    private static final double[] AREA_UNIT_M2 = {1e6, 1, 2589988.110336, 0.83612736, 0.09290304,
            1e4, 4046.8564224, 100, 404.68564224, 0.040468564224, 2529.285264};
    private static final String[] AREA_UNIT_SYMBOLS = {"km<sup>2</sup>", "m<sup>2</sup>", "mi<sup>2</sup>",
            "yd<sup>2</sup>", "ft<sup>2</sup>", "ha", "ac", "a", "chain<sup>2</sup>", "link<sup>2</sup>", "bigha"};
    /** Metres in each distance unit, in the order of array_mesureType_distance. */
    private static final double[] DISTANCE_UNIT_M = {1000, 1609.344, 1, 0.3048, 0.9144};
    private static final String[] DISTANCE_UNIT_SYMBOLS = {"km", "mi", "m", "ft", "yd"};

    /**
     * The stored measures of one type ("all" for every type). With onlySelectedGroups, the
     * measures of groups that are not selected are left out, as the saved lists show them; without
     * it the whole stored list comes back, to be changed and written back. A measure is shown on
     * the map while its group is.
     */
    public static List<ModelSavedMeasure> getSavedMeasures(Context context, String type, boolean onlySelectedGroups) {
        List<ModelSavedMeasure> stored = new Gson().fromJson((String) getInstance().getPreference("[]", "savedmeasures"),
                new TypeToken<ArrayList<ModelSavedMeasure>>() {
                }.getType());
        List<ModelGroup> groups = getGroups(context);
        List<ModelSavedMeasure> measures = new ArrayList<>();
        for (ModelSavedMeasure measure : stored) {
            ModelGroup group = null;
            for (ModelGroup candidate : groups) {
                if (candidate.getGroupid() == measure.getGroupid()) {
                    group = candidate;
                    break;
                }
            }
            measure.setShow(group == null || group.isShow());
            if ((type.equalsIgnoreCase("all") || type.equalsIgnoreCase(measure.getType()))
                    && (!onlySelectedGroups || group == null || group.isSelected())) {
                measures.add(measure);
            }
        }
        return measures;
    }

    public static List<ModelGroup> getGroups(Context context) {
        return new Gson().fromJson((String) getInstance().getPreference("[]", "GroupList"),
                new TypeToken<ArrayList<ModelGroup>>() {
                }.getType());
    }

    /** Length in metres of the great-circle path through the points; closed adds the last leg back. */
    private static double length(List<LatLng> points, boolean closed) {
        double metres = 0;
        int legs = closed ? points.size() : points.size() - 1;
        for (int i = 0; i < legs; i++) {
            metres += distance(points.get(i), points.get((i + 1) % points.size()));
        }
        return metres;
    }

    private static double distance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Area in square metres of the polygon on the sphere: the sum over its edges of the signed
     * spherical triangles that each edge makes with the north pole.
     */
    private static double area(List<LatLng> points) {
        double excess = 0;
        for (int i = 0; i < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get((i + 1) % points.size());
            double t = Math.tan(Math.toRadians(90 - a.latitude) / 2) * Math.tan(Math.toRadians(90 - b.latitude) / 2);
            double angle = Math.toRadians(b.longitude - a.longitude);
            excess += 2 * Math.atan2(t * Math.sin(angle), 1 + t * Math.cos(angle));
        }
        return Math.abs(excess) * EARTH_RADIUS * EARTH_RADIUS;
    }

    /** The polygon's area in each of the given area units, after an "Area:" label when withLabel. */
    public static String formatArea(Context context, List<LatLng> points, List<Integer> units, boolean withLabel) {
        double squareMetres = area(points);
        StringBuilder text = new StringBuilder(withLabel ? context.getString(R.string.label_area) + ": " : "");
        for (int i = 0; i < units.size(); i++) {
            int unit = units.get(i);
            text.append(i > 0 ? ", " : "").append(formatCoordinate(2, squareMetres / AREA_UNIT_M2[unit]))
                    .append(' ').append(AREA_UNIT_SYMBOLS[unit]);
        }
        return text.toString();
    }

    /** "Perimeter: ..." of the closed ring, or "Distance: ..." along the path, in the distance unit. */
    public static String formatDistance(Context context, boolean perimeter, List<LatLng> points, int unit) {
        return context.getString(perimeter ? R.string.label_perimeter : R.string.label_distance) + ": "
                + formatLength(length(points, perimeter), unit);
    }

    /** The length of the leg between two of the points, in the distance unit, with no label. */
    public static String getSegmentDistance(Context context, List<LatLng> points, int from, int to, int unit) {
        return formatLength(distance(points.get(from), points.get(to)), unit);
    }

    private static String formatLength(double metres, int unit) {
        return formatCoordinate(2, metres / DISTANCE_UNIT_M[unit]) + " " + DISTANCE_UNIT_SYMBOLS[unit];
    }

    /** The point halfway along the great circle between a and b. */
    public static LatLng midPoint(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double x = Math.cos(lat1) + Math.cos(lat2) * Math.cos(dLng);
        double y = Math.cos(lat2) * Math.sin(dLng);
        double lat = Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.sqrt(x * x + y * y));
        double lng = a.longitude + Math.toDegrees(Math.atan2(y, x));
        return new LatLng(Math.toDegrees(lat), (lng + 540) % 360 - 180);
    }

    /** The value with the given number of decimals, written with a '.' in every language. */
    public static String formatCoordinate(int decimals, double value) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    /** Degrees, minutes and seconds towards N, S, E or W as signed degrees: S and W are negative. */
    public static double toDecimalDegrees(double degrees, double minutes, double seconds, String direction) {
        double value = Math.abs(degrees) + minutes / 60 + seconds / 3600;
        String side = direction.trim().toUpperCase(Locale.US);
        return side.startsWith("S") || side.startsWith("W") ? -value : value;
    }

    public static double parseValue(EditText editText) {
        return Double.parseDouble(editText.getText().toString().trim());
    }

    /** Whether parseValue can read the field. */
    public static boolean isNumber(EditText editText) {
        try {
            parseValue(editText);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String capitalize(String text) {
        return isNullOrEmpty(text) ? text : text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // ---- Map icons and labels ----

    /** A marker icon drawn from a drawable resource at its own size. */
    public static BitmapDescriptor getMarkerIcon(Context context, int drawableId) {
        return createMarkerIcon(context.getResources().getDrawable(drawableId, null));
    }

    public static BitmapDescriptor createMarkerIcon(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static void tintDrawable(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** A segment's length as a label: white text on the measure's colour. */
    public static Bitmap createDistanceLabel(Context context, String text) {
        return createLabel(text, -8392689);
    }

    /** The closing segment of an area, told apart from the others by a darker label. */
    public static Bitmap createClosingDistanceLabel(Context context, String text) {
        return createLabel(text, 0xFF333333);
    }

    private static Bitmap createLabel(String text, int background) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dpToPx(12));
        paint.setColor(Color.WHITE);
        int padding = dpToPx(4);
        Rect bounds = new Rect();
        String label = text == null ? "" : text.trim();
        paint.getTextBounds(label, 0, label.length(), bounds);
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 2 * padding + 1, bounds.height() + 2 * padding + 1,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        canvas.drawText(label, padding - bounds.left, padding - bounds.top, paint);
        return bitmap;
    }

    // ---- Screens, files and sharing ----

    /** The rate-us dialog needs a connection and at least the stored rate interval of saved measures. */
    public static boolean canShowRateUs(Context context) {
        return ConnectivityUtils.isConnected(context) && getSavedMeasures(context, "all", false).size() >= AppPrefs.getRateInterval(context);
    }

    /** The folder that files to share are written to (the provider serves the external cache); made when missing. */
    public static String getExportPath() {
        File folder = new File(getInstance().getExternalCacheDir(), "Export");
        folder.mkdirs();
        return folder.getPath();
    }

    /** Offers a KML file to other apps through the app's FileProvider and the system chooser. */
    public static void shareFile(Context context, File file) {
        share(context, file, "application/vnd.google-earth.kml+xml");
    }

    /** Offers a PDF made from a measure (ShareRunnable) the same way. */
    public static void sharePdf(String path, Activity activity, ModelSavedMeasure measure) {
        share(activity, new File(path), "application/pdf");
    }

    private static void share(Context context, File file, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppOpenManager.skipNextShow = false;
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_one)));
    }

    /** The settings screen's row that opens the groups screen. */
    public static void openFromSettings(Activity activity) {
        activity.startActivity(new Intent(activity, GroupsActivity.class));
    }

    /** Says that the measure has too few points to be saved. */
    public static void showMeasureError(Context context) {
        Toast.makeText(context, context.getString(R.string.measure_needs_more_points), Toast.LENGTH_SHORT).show();
    }

    /** Opens a saved measure on the preview screen, which reads it from the "syleDex" extra. */
    public static void openMeasure(Activity activity, ModelSavedMeasure measure) {
        activity.startActivity(new Intent(activity, PreviewKMlActivity.class).putExtra("syleDex", new Gson().toJson(measure)));
    }

    /** Draws the view into share.jpg in the external cache; a view not laid out yet gets the screen's width. */
    public static File captureViewToFile(Activity activity, View view) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getExternalCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            CrashReporter.report(e, e);
        }
        return file;
    }

    // ---- Ads ----

    /**
     * Fills a screen's banner slot. With the Facebook network chosen and a connection, a Facebook
     * native ad; otherwise a Google native ad in templateView, which BannerAdListener places, or
     * on failure replaces by a banner or a Facebook native ad. Nothing loads while ads or the
     * banner are off, and the slot is hidden.
     */
    public static void loadBannerAd(Activity activity, RelativeLayout container, AdView adView, GlNativeTemplateView templateView) {
        if (!AppPrefs.isAdShow(activity) || !AppPrefs.isShowBannerOther(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        if (AppPrefs.isAdNetworkFb(activity) && ConnectivityUtils.isConnected(activity)) {
            showNativeAd(activity, container);
        } else if (AppPrefs.isShowGoogleAd(activity)) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            new AdLoader.Builder(activity, AppPrefs.getNativeBannerOtherAdUnit(activity))
                    .forNativeAd(new GlNativeAdLoadListener(templateView))
                    .withAdListener(new BannerAdListener(templateView, activity, metrics, container, templateView, adView))
                    .build()
                    .loadAd(AdRequestFactory.create());
        }
    }

    /**
     * Shows a Google banner in the container in place of the native template.
     */
    public static void showBannerAd(Activity activity, RelativeLayout container, AdView adView, GlNativeTemplateView templateView) {
        templateView.setVisibility(View.GONE);
        container.removeAllViews();
        container.addView(adView);
        adView.setAdUnitId(AppPrefs.getBannerOtherAdUnit(activity));
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(AdRequestFactory.create());
    }

    /**
     * Loads a Facebook native ad; FacebookAdListener puts it in the container once it is loaded,
     * sized for the screen's height.
     */
    public static void showNativeAd(Activity activity, RelativeLayout container) {
        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, AppPrefs.getFbOtherNativeBannerId(activity));
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new FacebookAdListener(activity, screenHeight, nativeAd, container))
                .build());
    }

    /**
     * Shows a Google native ad that the screen holds in templateView, as the container's only
     * child; with none held, fills the slot as loadBannerAd does. Nothing shows while ads are off.
     */
    public static void showNativeAd(Activity activity, RelativeLayout container, NativeAd nativeAd, GlNativeTemplateView templateView) {
        if (!AppPrefs.isAdShow(activity)) {
            return;
        }
        if (nativeAd == null) {
            loadBannerAd(activity, container, new AdView(activity), templateView);
            return;
        }
        templateView.setNativeAd(nativeAd);
        templateView.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(templateView);
    }
}
