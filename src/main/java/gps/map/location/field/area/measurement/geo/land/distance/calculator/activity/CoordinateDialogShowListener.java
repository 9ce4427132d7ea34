/*
 * Wires the buttons of a coordinate-entry dialog once it is shown, and turns the user's input into
 * a manual point on the map. The constructor captures the dialog's views, and onShow replaces both
 * button listeners. A confirm click validates whichever input mode is checked: decimal latitude
 * and longitude, or six degree-style fields with two direction spinners. It then switches the
 * shared MapState into manual POI mode, rearranges the activity's menus and panels, moves the
 * camera and hands the point to showManualLocation. No map or state change happens until every
 * field of the chosen mode passes its checks.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.MapState;

final class CoordinateDialogShowListener implements DialogInterface.OnShowListener {
    final HomeActivity activity;
    final AlertDialog dialog;
    /**
     * Checked when the user chose decimal latitude and longitude; it is tested first, so it wins
     * over fieldRadio if both were checked.
     */
    final RadioButton latLongRadio;
    final EditText latitudeInput;
    final EditText longitudeInput;
    /**
     * Selects the degree-field mode; it is read only when latLongRadio is not checked.
     */
    final RadioButton fieldRadio;
    /**
     * field1Input to field3Input feed the latitude conversion and field4Input to field6Input feed
     * the longitude one, in the argument order passed to toDecimalDegrees.
     */
    final EditText field1Input;
    final EditText field2Input;
    final EditText field3Input;
    final EditText field4Input;
    final EditText field5Input;
    final EditText field6Input;
    /**
     * spinnerFirst supplies the direction text for latitude and spinnerSecond for longitude; each
     * selected item's string is passed to toDecimalDegrees.
     */
    final Spinner spinnerFirst;
    final Spinner spinnerSecond;

    CoordinateDialogShowListener(HomeActivity homeActivity, AlertDialog alertDialog, RadioButton latLongRadio, EditText latitudeInput, EditText longitudeInput, RadioButton fieldRadio, EditText field1Input, EditText field2Input, EditText field3Input, EditText field4Input, EditText field5Input, EditText field6Input, Spinner spinnerFirst, Spinner spinnerSecond) {
        this.activity = homeActivity;
        this.dialog = alertDialog;
        this.latLongRadio = latLongRadio;
        this.latitudeInput = latitudeInput;
        this.longitudeInput = longitudeInput;
        this.fieldRadio = fieldRadio;
        this.field1Input = field1Input;
        this.field2Input = field2Input;
        this.field3Input = field3Input;
        this.field4Input = field4Input;
        this.field5Input = field5Input;
        this.field6Input = field6Input;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The positive button's listener is replaced after showing, so the dialog no
        // longer closes on its own; it stays open on invalid input and closes only at the end of a
        // valid branch.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The keyboard is hidden on every confirm click, including ones that then fail
                // validation.
                KeyboardUtils.hideKeyboard(activity.context);
                // Only the degree branch assigns these; the decimal branch parses its text
                // straight into a LatLng.
                double latitude;
                double longitude;
                // Empty and number checks run for every field before returning, so each empty
                // field, or one that holds no number such as a lone "-" or ".", shows its own
                // error at once.
                if (latLongRadio.isChecked()) {
                    boolean valid = true;
                    if (MyApplication.isNullOrEmpty(latitudeInput.getText().toString()) || !MyApplication.isNumber(latitudeInput)) {
                        latitudeInput.setError(activity.getString(R.string.enter_latitude));
                        valid = false;
                    }
                    if (MyApplication.isNullOrEmpty(longitudeInput.getText().toString()) || !MyApplication.isNumber(longitudeInput)) {
                        longitudeInput.setError(activity.getString(R.string.enter_longitude));
                        valid = false;
                    }
                    if (!valid) {
                        return;
                    }
                    // The source and mode are set before clearMeasure is called, so clearMeasure
                    // runs with the manual source and POI mode already in place.
                    MapState.locationSource = MapState.LocationSource.MANUAL;
                    MapState.measureMode = MapState.MeasureMode.POI;
                    if (activity.poiMenuItem != null) {
                        activity.poiMenuItem.setVisible(true);
                    }
                    HomeActivity.clearMeasure(activity);
                    if (activity.measureMenuItem != null) {
                        activity.measureMenuItem.setVisible(false);
                    }
                    // Hides the tools menu and shows the POI panel in place of the measure panel.
                    activity.binding.content.toolsMenu.setVisibility(View.GONE, true);
                    activity.binding.content.poiLayout.setVisibility(View.VISIBLE);
                    activity.binding.content.measureLayout.setVisibility(View.GONE);
                    if (activity.map != null && activity.isMapReady) {
                        // Padding is applied only when the map exists and is ready; dpToPx
                        // converts the 50 dp top and 140 dp bottom insets to pixels.
                        activity.map.setPadding(0, MyApplication.dpToPx(50), 0, MyApplication.dpToPx(140));
                    }
                    // Reads measureMode after clearMeasure has run, so the panel follows whatever
                    // mode is in place once clearing is done.
                    if (MapState.measureMode == MapState.MeasureMode.POI) {
                        activity.binding.content.measureActions.setVisibility(View.GONE);
                    } else {
                        activity.binding.content.measureActions.setVisibility(View.VISIBLE);
                    }
                    // Both texts passed isNumber above; for example "51.5" and "-0.12" give
                    // LatLng(51.5, -0.12). LatLng clamps latitude to -90..90 and wraps longitude
                    // into -180..180, so out-of-range entries still give a point.
                    LatLng latLng = new LatLng(Double.parseDouble(latitudeInput.getText().toString()), Double.parseDouble(longitudeInput.getText().toString()));
                    if (activity.map != null && activity.isMapReady) {
                        // The camera animates at zoom 16 only when the map is ready, but
                        // showManualLocation below is called either way.
                        activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                        // In this branch the log line is written only when the camera actually
                        // animated.
                        FirebaseCrashlytics.getInstance().log("Map animated successfully.");
                    }
                    activity.showManualLocation(latLng, true);
                } else if (fieldRadio.isChecked()) {
                    boolean valid = true;
                    if (MyApplication.isNullOrEmpty(field1Input.getText().toString()) || !MyApplication.isNumber(field1Input)) {
                        field1Input.setError(activity.getString(R.string.enter_field));
                        valid = false;
                    }
                    if (MyApplication.isNullOrEmpty(field2Input.getText().toString()) || !MyApplication.isNumber(field2Input)) {
                        field2Input.setError(activity.getString(R.string.enter_field));
                        valid = false;
                    }
                    if (MyApplication.isNullOrEmpty(field3Input.getText().toString()) || !MyApplication.isNumber(field3Input)) {
                        field3Input.setError(activity.getString(R.string.enter_field));
                        valid = false;
                    }
                    if (MyApplication.isNullOrEmpty(field4Input.getText().toString()) || !MyApplication.isNumber(field4Input)) {
                        field4Input.setError(activity.getString(R.string.enter_field));
                        valid = false;
                    }
                    if (MyApplication.isNullOrEmpty(field5Input.getText().toString()) || !MyApplication.isNumber(field5Input)) {
                        field5Input.setError(activity.getString(R.string.enter_field));
                        valid = false;
                    }
                    if (MyApplication.isNullOrEmpty(field6Input.getText().toString()) || !MyApplication.isNumber(field6Input)) {
                        field6Input.setError(activity.getString(R.string.enter_field));
                        valid = false;
                    }
                    if (!valid) {
                        return;
                    }
                    // Degrees, minutes, seconds and direction to decimal coordinates
                    latitude = MyApplication.toDecimalDegrees(MyApplication.parseValue(field1Input), MyApplication.parseValue(field2Input), MyApplication.parseValue(field3Input), spinnerFirst.getSelectedItem().toString());
                    // All six fields must hold numbers before this parse runs.
                    longitude = MyApplication.toDecimalDegrees(MyApplication.parseValue(field4Input), MyApplication.parseValue(field5Input), MyApplication.parseValue(field6Input), spinnerSecond.getSelectedItem().toString());
                    // From here the steps repeat the decimal branch, using the converted latitude
                    // and longitude.
                    MapState.locationSource = MapState.LocationSource.MANUAL;
                    MapState.measureMode = MapState.MeasureMode.POI;
                    if (activity.poiMenuItem != null) {
                        activity.poiMenuItem.setVisible(true);
                    }
                    HomeActivity.clearMeasure(activity);
                    if (activity.measureMenuItem != null) {
                        activity.measureMenuItem.setVisible(false);
                    }
                    activity.binding.content.toolsMenu.setVisibility(View.GONE, true);
                    activity.binding.content.poiLayout.setVisibility(View.VISIBLE);
                    activity.binding.content.measureLayout.setVisibility(View.GONE);
                    if (activity.map != null && activity.isMapReady) {
                        activity.map.setPadding(0, MyApplication.dpToPx(50), 0, MyApplication.dpToPx(140));
                    }
                    if (MapState.measureMode == MapState.MeasureMode.POI) {
                        activity.binding.content.measureActions.setVisibility(View.GONE);
                    } else {
                        activity.binding.content.measureActions.setVisibility(View.VISIBLE);
                    }
                    LatLng latLng2 = new LatLng(latitude, longitude);
                    if (activity.map != null && activity.isMapReady) {
                        activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 16.0f));
                    }
                    // Unlike the decimal branch, this log line is written even when the map was
                    // not ready and no animation ran.
                    FirebaseCrashlytics.getInstance().log("Map animated successfully.");
                    activity.showManualLocation(latLng2, true);
                } else {
                    // Reached when neither radio is checked; the return keeps the dialog open so
                    // the user can pick a type.
                    Toast.makeText(activity, activity.getString(R.string.choose_coordinates_type), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the two valid branches reach this dismiss, because every failing path
                // returned earlier.
                dialog.dismiss();
            }
        });
        // The negative button only closes the dialog.
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
