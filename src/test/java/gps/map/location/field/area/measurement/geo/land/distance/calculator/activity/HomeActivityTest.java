/*
 * Exercises HomeActivity's map end to end under Robolectric: tapping, dragging and nudging points
 * for area, distance and point measures, entering coordinates, following the device location,
 * saving measures, and selecting, listing, reopening and sharing saved ones. Expected results come
 * from MyApplication's own formatters through area() and formatDistance. The tests therefore check
 * that the screen shows what the helpers compute, not fixed numbers. resetMapState clears the
 * static map state and sets the start-up conditions before each test. start, startArea, measure
 * and tap drive the screen, and idleFor and waitFor let posted and background work finish before
 * the assertions.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.location.LocationDevice;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.gson.Gson;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * A, B, C and D are the corners of a square 0.01 degrees on a side, taken anticlockwise from
     * the south-west. FIELD is the first three, a triangle.
     */
    private static final LatLng A = new LatLng(10, 10);
    private static final LatLng B = new LatLng(10, 10.01);
    private static final LatLng C = new LatLng(10.01, 10.01);
    private static final LatLng D = new LatLng(10.01, 10);
    private static final List<LatLng> FIELD = Arrays.asList(A, B, C);

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetMapState() {
        // MapState and allowGpsMapClick are static, so their values would otherwise carry over
        // from one test to the next.
        MapState.measureMode = MapState.MeasureMode.NONE;
        MapState.locationSource = MapState.LocationSource.NONE;
        HomeActivity.allowGpsMapClick = false;
        // Marks the terms and tutorial as done and grants location, so each start goes straight to
        // the map.
        HomeActivityStartTest.passStartUp(context);
    }

    @Test
    public void areaTapsShowAreaAndPerimeterFromThreePointsOnEachTap() {
        HomeActivity activity = start();
        measure(activity.binding.content.btnArea, R.id.btnManual);
        tap(activity, A, B);
        // Two points are too few for an area, so the hint stays.
        assertEquals(context.getString(R.string.tap_to_add_points), text(activity.binding.content.tvResult));

        tap(activity, C);
        // From the third point on, each tap recomputes the area and the closed-ring perimeter,
        // here in distance unit 2.
        assertEquals(area(A, B, C), text(activity.binding.content.tvResult));
        assertEquals(MyApplication.formatDistance(context, true, Arrays.asList(A, B, C), 2), text(activity.binding.content.tvPerimeter));
        tap(activity, D);

        assertEquals(area(A, B, C, D), text(activity.binding.content.tvResult));
        assertEquals(Arrays.asList(A, B, C, D), activity.map.getPolygons().get(0).getOptions().getPoints());
        // The fourth tap reshapes the single polygon rather than drawing another one.
        assertEquals(1, activity.map.getPolygons().size());
        assertEquals("4 points and 4 segment lengths", 8, activity.map.getMarkers().size());
    }

    @Test
    public void aMarkerIsSelectedDeselectedAndDraggedWithTheResultFollowing() {
        HomeActivity activity = startArea(A, B, C);
        // Index 2 is the marker for C, the third tap.
        Marker marker = activity.markerList.get(2);

        activity.map.clickMarker(marker);
        assertSame(marker, activity.selectedMarker);
        // A selected marker is drawn at full alpha and a deselected one at 0.5. Selecting a marker
        // also opens its info window and the move pad.
        assertEquals(1.0f, marker.getOptions().getAlpha(), 0);
        assertTrue(marker.isInfoWindowShown());
        assertEquals(View.VISIBLE, activity.binding.content.movePad.getVisibility());

        activity.map.performClick(D);
        assertNull("a tap with a selection only deselects", activity.selectedMarker);
        assertEquals(3, activity.pointList.size());
        assertEquals(0.5f, marker.getOptions().getAlpha(), 0);

        // Dragging works without a selection and replaces the point in place, so the polygon and
        // result follow.
        activity.map.dragMarker(marker, D);
        assertEquals(D, activity.pointList.get(2));
        assertEquals(area(A, B, D), text(activity.binding.content.tvResult));
        assertEquals(Arrays.asList(A, B, D), activity.map.getPolygons().get(0).getOptions().getPoints());
    }

    @Test
    public void holdingTheMovePadMovesTheSelectedPointAndTheResult() {
        HomeActivity activity = startArea(A, B, C);
        Marker marker = activity.markerList.get(2);
        activity.map.clickMarker(marker);
        View pad = activity.binding.content.movePad;

        // The press is 100 px right of the pad's centre with no vertical offset. It moves the
        // selected marker east for as long as it lasts, and the wait needs the marker more than
        // 0.1 degrees past C.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f + 100, pad.getHeight() / 2f, 0));
        waitFor(() -> marker.getPosition().longitude > C.longitude + 0.1);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Releasing stops the move thread. The checks wait for it to end so the final position no
        // longer changes under them.
        waitFor(() -> !activity.isMoveThreadRunning);

        // Only the longitude moved, and the stored point and the area follow the marker's final
        // position.
        assertEquals(C.latitude, marker.getPosition().latitude, 1e-6);
        assertEquals(marker.getPosition(), activity.pointList.get(2));
        assertEquals(area(A, B, marker.getPosition()), text(activity.binding.content.tvResult));
    }

    @Test
    public void distanceTapsGiveAPathAndItsLengthUntilTheMeasureIsCleared() {
        HomeActivity activity = start();
        measure(activity.binding.content.btnDistance, R.id.btnManual);
        tap(activity, A, B, C);

        // A distance measure draws an open polyline through the points and no polygon, and its
        // result uses formatDistance without closing the ring.
        assertEquals(Arrays.asList(A, B, C), activity.map.getPolylines().get(0).getOptions().getPoints());
        assertTrue(activity.map.getPolygons().isEmpty());
        assertEquals(MyApplication.formatDistance(context, false, Arrays.asList(A, B, C), 2), text(activity.binding.content.tvResult));
        // While a measure is going, the measure menu item shows and the poi item is hidden.
        assertTrue(activity.measureMenuItem.isVisible());
        assertFalse(activity.poiMenuItem.isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_clear_measure);
        // Clearing resets the mode to NONE and removes every marker and line, after which map taps
        // add no points.
        assertEquals(MapState.MeasureMode.NONE, MapState.measureMode);
        assertTrue(activity.map.getMarkers().isEmpty());
        assertTrue(activity.map.getPolylines().isEmpty());
        tap(activity, D);
        assertTrue("no measure, no points", activity.pointList.isEmpty());
    }

    @Test
    public void aPointTapMarksOnePointWithItsLatLongAndASecondTapReplacesIt() {
        HomeActivity activity = start();
        activity.binding.content.btnPoint.performClick();
        tap(activity, A);
        // Point mode prints the tapped position to eight decimals on two lines.
        assertEquals("Lat: 10.00000000\nLong: 10.00000000", text(activity.binding.content.tvPoint));

        tap(activity, C);

        // A second tap moves the one marker rather than adding another.
        assertEquals(1, activity.map.getMarkers().size());
        assertEquals(C, activity.map.getMarkers().get(0).getPosition());
        assertEquals("Lat: 10.01000000\nLong: 10.01000000", text(activity.binding.content.tvPoint));
    }

    @Test
    public void coordinatesInLatLongMoveToThePlaceAndMarkIt() {
        HomeActivity activity = startArea(A, B, C);
        AlertDialog dialog = openCoordinates(activity);
        dialog.findViewById(R.id.rbLatLong).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llLatlongInput).getVisibility());
        ((EditText) dialog.findViewById(R.id.etLatitude)).setText("48.8584");
        ((EditText) dialog.findViewById(R.id.etLongitude)).setText("2.2945");

        // The test starts with an area in progress, and a valid entry ends it: the mode becomes
        // POI, the polygon is gone and one marked point sits at the camera target.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertPlaceMarked(activity, dialog, new LatLng(48.8584, 2.2945));

        dialog = openCoordinates(activity);
        dialog.findViewById(R.id.rbLatLong).performClick();
        ((EditText) dialog.findViewById(R.id.etLatitude)).setText("95");
        ((EditText) dialog.findViewById(R.id.etLongitude)).setText("190");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // LatLng clamps latitude 95 to 90 and wraps longitude 190 to 190 - 360 = -170, and the
        // screen shows those values.
        assertEquals("Lat: 90.00000000\nLong: -170.00000000", text(activity.binding.content.tvPoint));
    }

    @Test
    public void coordinatesInDegreesWithDirectionsMoveToThePlaceAndMarkIt() {
        HomeActivity activity = start();
        AlertDialog dialog = openCoordinates(activity);
        dialog.findViewById(R.id.rbDegrees).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llDegreesInput).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.llLatlongInput).getVisibility());
        int[] fields = {R.id.etLatDegrees, R.id.etLatMinutes, R.id.etLatSeconds, R.id.etLongDegrees, R.id.etLongMinutes, R.id.etLongSeconds};
        // 33° 51' 36" is 33 + 51/60 + 36/3600 = 33.86, and 151° 12' 18" is 151.205. Position 1 on
        // the latitude direction spinner makes the latitude negative.
        String[] values = {"33", "51", "36", "151", "12", "18"};
        for (int i = 0; i < fields.length; i++) ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        ((Spinner) dialog.findViewById(R.id.spLatDirection)).setSelection(1);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertPlaceMarked(activity, dialog, new LatLng(-33.86, 151.205));
    }

    @Test
    public void theCoordinatesDialogStaysOpenOnNoTypeOrAnEmptyOrNonNumberField() {
        HomeActivity activity = start();
        AlertDialog dialog = openCoordinates(activity);

        // With no type chosen, the positive button only shows a toast and leaves the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(context.getString(R.string.choose_coordinates_type), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.rbLatLong).performClick();
        ((EditText) dialog.findViewById(R.id.etLatitude)).setText("48");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Only the empty field gets the error; the filled latitude stays clear.
        assertEquals(context.getString(R.string.enter_longitude), ((EditText) dialog.findViewById(R.id.etLongitude)).getError().toString());
        assertNull(((EditText) dialog.findViewById(R.id.etLatitude)).getError());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.etLongitude)).setText("-");
        // A lone minus sign does not parse as a number and gets the same error as an empty field.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(context.getString(R.string.enter_longitude), ((EditText) dialog.findViewById(R.id.etLongitude)).getError().toString());

        dialog.findViewById(R.id.rbDegrees).performClick();
        int[] fields = {R.id.etLatDegrees, R.id.etLatMinutes, R.id.etLatSeconds, R.id.etLongDegrees, R.id.etLongMinutes, R.id.etLongSeconds};
        for (int field : fields) ((EditText) dialog.findViewById(field)).setText("1");
        ((EditText) dialog.findViewById(R.id.etLatSeconds)).setText(".");
        // In degree mode a seconds field holding just "." is refused with the general field error,
        // while the other fields hold 1.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(context.getString(R.string.enter_field), ((EditText) dialog.findViewById(R.id.etLatSeconds)).getError().toString());
        assertTrue(dialog.isShowing());
        // None of the refused entries added a point or changed the mode.
        assertTrue(activity.pointList.isEmpty());
        assertEquals(MapState.MeasureMode.NONE, MapState.measureMode);
    }

    @Test
    public void whenTheSettingsCheckPassesTheCameraFollowsTheDeviceWhileNoMeasureIsGoing() {
        HomeActivity activity = start();
        // The settings check does not finish during setup, so the test waits for it before moving
        // the device.
        waitFor(() -> activity.locationSettingsSatisfied);

        LocationDevice.of(context).setLocation(20, 30);
        // With no measure going, each fix re-centres the camera on the device.
        assertEquals(new LatLng(20, 30), activity.map.getCameraPosition().target);
        measure(activity.binding.content.btnArea, R.id.btnManual);
        LocationDevice.of(context).setLocation(25, 35);

        // Once an area measure has started, a new fix leaves the camera where it was.
        assertEquals(new LatLng(20, 30), activity.map.getCameraPosition().target);
    }

    @Test
    public void aGpsAreaTakesEachFixOfTheDeviceAsAPointAndNoTapOrMarkerSelection() {
        HomeActivity activity = start();
        waitFor(() -> activity.locationSettingsSatisfied);
        measure(activity.binding.content.btnArea, R.id.btnGps);
        // In GPS mode each location fix becomes the next point, so the three fixes make FIELD.
        for (LatLng fix : FIELD) LocationDevice.of(context).setLocation(fix.latitude, fix.longitude);
        // The map tap and the marker click that follow must both be ignored.
        tap(activity, D);
        activity.map.clickMarker(activity.markerList.get(0));

        assertEquals(FIELD, activity.pointList);
        assertNull(activity.selectedMarker);
        assertEquals(area(A, B, C), text(activity.binding.content.tvResult));
        assertEquals(MyApplication.formatDistance(context, true, FIELD, 2), text(activity.binding.content.tvPerimeter));
        // Saving uses a dialog with the same name field and save button ids as the group dialog.
        // idleFor lets the save finish before the stored list is read.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("Walked");
        dialog.findViewById(R.id.btnGroupSave).performClick();
        idleFor();
        assertEquals(FIELD, MyApplication.getSavedMeasures(context, "area", false).get(0).getPointsnew());
    }

    @Test
    public void aFailedSettingsCheckWithCode8502ShowsItsMessage() {
        // SETTINGS_CHANGE_UNAVAILABLE is status code 8502. It is set before start so that the
        // first settings check fails with it.
        LocationDevice.of(context).setSettingsStatus(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
        HomeActivity activity = start();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The message is two string resources joined, and the satisfied flag stays false.
        assertEquals(context.getString(R.string.location_setting_1) + context.getString(R.string.location_setting_2),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.locationSettingsSatisfied);
    }

    @Test
    public void savingAnAreaStoresItAndItsSnapshotAndTheNextStartDrawsIt() {
        // The only stored group has id 7, and the saved area is expected to carry that id.
        MyApplication.getInstance().setPreference(new Gson().toJson(Arrays.asList(new ModelGroup("Farm", 7, true, true, -16776961))), "GroupList");
        HomeActivity activity = startArea(A, B, C);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("North");
        dialog.findViewById(R.id.btnGroupSave).performClick();
        idleFor();

        ModelSavedMeasure saved = MyApplication.getSavedMeasures(context, "area", false).get(0);
        assertEquals(Arrays.asList("North", 7, FIELD), Arrays.asList(saved.getFilename(), saved.getGroupid(), saved.getPointsnew()));
        // The map snapshot is written to the external cache dir under the measure's id plus .jpg.
        assertTrue(new File(context.getExternalCacheDir(), saved.getId() + ".jpg").exists());
        assertEquals(context.getString(R.string.measure_saved_successfully), ShadowToast.getTextOfLatestToast());
        // A save also records the rate-us prompt as shown and ends the measure.
        assertEquals("rate-us shown", "1", MyApplication.getInstance().getPreference("0", "RateusDisplayed"));
        assertEquals(MapState.MeasureMode.NONE, MapState.measureMode);

        // A fresh start draws the saved area as an overlay polygon tagged 0.
        Polygon overlay = start().map.getPolygons().get(0);
        assertEquals(FIELD, overlay.getOptions().getPoints());
        assertEquals(0, overlay.getTag());
    }

    @Test
    public void tappingSavedShapesSelectsThemAndTappingElsewhereClears() {
        // Three stored measures of different types become a polygon, a polyline and a marker on
        // the map, and selectedIndex follows their order in storage.
        store("Field", "area", FIELD);
        store("Road", "distance", FIELD);
        store("Well", "point", FIELD.subList(0, 1));
        HomeActivity activity = start();
        activity.map.clickPolygon(activity.map.getPolygons().get(0));
        assertSelected(activity, 0, "Field");
        activity.map.clickPolyline(activity.map.getPolylines().get(0));
        assertSelected(activity, 1, "Road");
        // With the road selected, the field's polygon has stroke width 6.
        assertEquals(6.0f, activity.map.getPolygons().get(0).getOptions().getStrokeWidth(), 0);
        Marker well = activity.map.getMarkers().get(0);
        activity.map.clickMarker(well);
        assertSelected(activity, 2, "Well");
        assertTrue(well.isInfoWindowShown());

        // A tap on an empty place resets the selection to -1, hides the saved-item panel and
        // closes the marker's info window.
        activity.map.performClick(new LatLng(0, 0));
        assertEquals(-1, activity.selectedIndex);
        assertEquals(View.GONE, activity.binding.content.savedItemLayout.getVisibility());
        assertFalse(well.isInfoWindowShown());
    }

    @Test
    public void savedListFiltersOpensAndSendsAMeasureToTheHomeMap() {
        store("Road", "distance", FIELD);
        ModelSavedMeasure south = store("South field", "area", FIELD);
        store("North field", "area", FIELD);
        HomeActivity activity = start();
        activity.binding.content.btnSavedList.performClick();
        // Sort choice 3 puts "South field" first among the three; the wait lets the list reload
        // before it is read.
        activity.binding.content.spSort.setSelection(3);
        waitFor(() -> activity.savedListItems.size() == 3 && activity.savedListItems.get(0).getFilename().equals("South field"));
        activity.binding.content.spCategory.setSelection(1);
        activity.binding.content.etSearch.setText("SOUTH");
        // Category 1 with the search "SOUTH" narrows the list to the one south area, so the match
        // ignores case.
        activity.binding.content.etSearch.onEditorAction(0);
        waitFor(() -> activity.savedListItems.size() == 1 && activity.savedListItems.get(0).getId() == south.getId());

        // getView builds row 0 on its own, without laying out the list.
        View row = activity.binding.content.rvSavedMeasures.getAdapter().getView(0, null, null);
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewKMlActivity.class.getName(), open.getComponent().getClassName());
        // The extra holds the measure's JSON, and the test finds this measure in it by its id
        // field.
        assertTrue(open.getStringExtra("syleDex").contains("\"id\":" + south.getId()));

        row.findViewById(R.id.ivThumbnail).performClick();
        // The thumbnail instead starts HomeActivity again. Building that intent into a new
        // activity shows the measure opened as an area in progress.
        HomeActivity shown = Robolectric.buildActivity(HomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idleFor();
        assertEquals(MapState.MeasureMode.AREA, MapState.measureMode);
        assertEquals(FIELD, shown.pointList);
        assertEquals("it and the other saved area", 2, shown.map.getPolygons().size());
    }

    @Test
    public void savingAMeasureSentFromTheSavedListReplacesItsStoredSelf() {
        ModelSavedMeasure south = store("South field", "area", FIELD);
        store("Road", "distance", FIELD);
        // Passing the measure's JSON as "savedItem" opens it on the home map for editing.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(context, HomeActivity.class).putExtra("savedItem", new Gson().toJson(south))).setup().get();
        idleFor();
        // Moving C to D and saving under the same name must replace the stored record. Its id and
        // the count of two stay, while its points, result and snapshot are new.
        activity.map.dragMarker(activity.markerList.get(2), D);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("South field");
        dialog.findViewById(R.id.btnGroupSave).performClick();
        idleFor();

        List<ModelSavedMeasure> saved = MyApplication.getSavedMeasures(context, "all", false);
        assertEquals(2, saved.size());
        assertEquals(Arrays.asList(south.getId(), Arrays.asList(A, B, D), area(A, B, D)),
                Arrays.asList(saved.get(0).getId(), saved.get(0).getPointsnew(), Html.fromHtml(saved.get(0).getResult()).toString()));
        assertTrue(new File(context.getExternalCacheDir(), south.getId() + ".jpg").exists());
        assertTrue(activity.isFinishing());
    }

    /**
     * Native graphics mode makes bitmaps and the PDF really render, so the JPEG and PDF bytes
     * checked here exist.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSavedMeasureIsSharedAsAnImageAndAsAPdf() throws Exception {
        ModelSavedMeasure field = store("My Field", "area", FIELD);
        // A 40 × 30 JPEG written under the measure's id is the snapshot the share uses.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                new FileOutputStream(new File(context.getExternalCacheDir(), field.getId() + ".jpg")));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = info.activityInfo.name = "share.target";
        // Registering a handler for image/jpg send intents lets the share intent resolve to an
        // activity.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpg"), info);
        // Public external storage is pointed at the external storage directory before the activity
        // starts.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        HomeActivity activity = start();
        activity.map.clickPolygon(activity.map.getPolygons().get(0));

        activity.binding.content.btnShareImage.performClick();
        idleFor();
        Intent image = shadowOf(activity).getNextStartedActivity();
        // The image is sent directly, with read permission on its content URI as its only flag,
        // and the URI names share.jpg in the external cache.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, image.getFlags());
        assertTrue(image.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("external_cache/share.jpg"));

        activity.binding.content.btnSharePdf.performClick();
        idleFor();
        // The PDF goes out inside a chooser, and the wrapped intent carries the type and the
        // stream.
        Intent pdf = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pdf.getType());
        try (InputStream in = context.getContentResolver().openInputStream(pdf.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // A PDF file begins with the bytes %PDF.
            assertEquals("%PDF", new String(in.readNBytes(4), "US-ASCII"));
        }
    }

    /**
     * Builds the activity through setup and idles once so work posted during start has run.
     */
    private static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Starts an area measure with manually added points and taps the given points in order.
     */
    private static HomeActivity startArea(LatLng... points) {
        HomeActivity activity = start();
        measure(activity.binding.content.btnArea, R.id.btnManual);
        tap(activity, points);
        return activity;
    }

    /** Taps the tool, then the way of adding points in the dialog that it opens. */
    private static void measure(View tool, int way) {
        tool.performClick();
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
    }

    private static void tap(HomeActivity activity, LatLng... points) {
        for (LatLng point : points) activity.map.performClick(point);
    }

    /**
     * Idles after the click so anything the click posted has run before the latest dialog is
     * fetched.
     */
    private static AlertDialog openCoordinates(HomeActivity activity) {
        activity.binding.content.btnCoordinates.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A marked place ends any measure. The mode is POI, the camera is on the place, and one marker
     * shows its info window and is stored as the first point. There is no polygon, and the POI
     * panel is visible.
     */
    private static void assertPlaceMarked(HomeActivity activity, AlertDialog dialog, LatLng place) {
        assertFalse(dialog.isShowing());
        assertEquals(MapState.MeasureMode.POI, MapState.measureMode);
        assertEquals(place.latitude, activity.map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(place.longitude, activity.map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(1, activity.map.getMarkers().size());
        assertTrue(activity.map.getMarkers().get(0).isInfoWindowShown());
        assertEquals(activity.map.getCameraPosition().target, activity.pointList.get(0));
        assertTrue(activity.map.getPolygons().isEmpty());
        assertEquals(View.VISIBLE, activity.binding.content.poiLayout.getVisibility());
    }

    /**
     * The saved-item panel's text begins with the measure's name.
     */
    private static void assertSelected(HomeActivity activity, int index, String name) {
        assertEquals(index, activity.selectedIndex);
        assertEquals(View.VISIBLE, activity.binding.content.savedItemLayout.getVisibility());
        assertTrue(activity.binding.content.tvSavedItem.getText().toString().startsWith(name));
    }

    /**
     * Stores a measure in group 7 through SaveMeasureTask.store and returns it. The points are
     * copied into a new ArrayList, since FIELD is a fixed-size Arrays.asList list and subList
     * gives only a view of it.
     */
    private ModelSavedMeasure store(String name, String type, List<LatLng> points) {
        return SaveMeasureTask.store(context, 0, type, name, "", 7, new ArrayList<>(points));
    }

    private static void idleFor() {
        // Runs the main looper with its clock advanced 500 ms, so tasks delayed up to then also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private String area(LatLng... points) {
        // Builds the expected area text in the units currently chosen in AppPrefs, then strips the
        // HTML, since the TextView shows rendered text.
        List<LatLng> list = Arrays.asList(points);
        return Html.fromHtml(MyApplication.formatArea(context, list, AppPrefs.getMultipleMeasurementTypes(context), true)).toString();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** Lets the main looper run, and other threads work, until the condition holds (at most 3 s). */
    private static void waitFor(BooleanSupplier condition) {
        // 300 rounds of 10 ms cap the wait at 3 s. The sleep gives other threads time, and the
        // idle runs what they posted to the main looper.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition never held, this fails the test.
        assertTrue(condition.getAsBoolean());
    }
}
