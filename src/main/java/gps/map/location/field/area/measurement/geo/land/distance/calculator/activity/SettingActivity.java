/*
 * Wires each settings row to its click listener, reflects the stored notification flag in the
 * checkbox and, when ads are enabled, loads an interstitial. onSettingClick shows that ad only if
 * all the ad preferences allow it and enough time has passed. Closing the ad loads the next one
 * through reloadInterstitialAd. showUnitDialog builds the unit picker, toggling area units in
 * AppPrefs and storing the distance unit's position under "MeasurementTypeDistance".
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.UnitSelectionAdapter;
import databinding.ActivitySettingsBinding;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.AdRequestFactory;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Units, language, notifications and links. A loaded interstitial shows on a setting click once
 * the "other" ad interval has passed.
 */
public class SettingActivity extends AppCompatActivity {

    SettingActivity activity;
    SettingActivity context;
    ActivitySettingsBinding binding;
    /**
     * Null until a load succeeds; onSettingClick shows nothing while it is null.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySettingsBinding) DataBindingUtil.setContentView(R.layout.activity_settings, this);
        activity = this;
        context = this;
        binding.tvAreaUnit.setOnClickListener(new AreaTypeClickListener(this));
        binding.tvDistanceUnit.setOnClickListener(new DistanceTypeClickListener(this));
        binding.tvLanguage.setOnClickListener(new LanguageDialogClickListener(this));
        binding.tvGroups.setOnClickListener(new SettingsClickListener(this));
        binding.cbNotification.setOnClickListener(new SettingsRowClickListener(this));
        binding.tvOpenSettings.setOnClickListener(new OpenSettingsClickListener(this));
        binding.tvTwitter.setOnClickListener(new OpenTwitterClickListener(this));
        binding.tvFacebook.setOnClickListener(new FacebookClickListener(this));
        refreshSettings();
        if (AppPrefs.isAdShow(this) && AppPrefs.isShowGoogleAd(this)) {
            // The first load passes true where reloadInterstitialAd passes false.
            runOnUiThread(new InterstitialAdLoader(this, AdRequestFactory.create(), true));
        }
    }

    /** The notifications row. */
    static void toggleNotification(SettingActivity activity) {
        // Flips the stored flag; the checkbox is brought in line by refreshSettings.
        AppPrefs.setNotificationOn(activity, !AppPrefs.isNotificationOn(activity));
    }

    void refreshSettings() {
        binding.cbNotification.setChecked(AppPrefs.isNotificationOn(activity));
    }

    void onSettingClick() {
        // All four checks must hold. For example, a last ad at 1,000,000 ms and an interval of
        // 60,000 ms let a click at 1,070,000 ms show it, since 70,000 is more than 60,000.
        if (interstitialAd != null && AppPrefs.isAdShow(activity) && AppPrefs.isShowInterOther(activity)
                && System.currentTimeMillis() - AppPrefs.getLastAdTime(activity) > AppPrefs.getAdDurationOther(activity)) {
            // The flag and the time are set before show, so the interval counts from this click.
            AppOpenManager.isShowingAd = true;
            AppPrefs.setLastAdTimeNow(activity);
            interstitialAd.show(activity);
        }
    }

    void onInterstitialClosed() {
        // After each close the next ad is requested.
        reloadInterstitialAd(this);
    }

    /** Loads the next interstitial; a failure here is not retried. */
    static void reloadInterstitialAd(SettingActivity activity) {
        activity.runOnUiThread(new InterstitialAdLoader(activity, AdRequestFactory.create(), false));
    }

    /**
     * Area units (positions as AppPrefs.toggleMeasurementType keeps them) are toggled in place
     * and closed with Done; a distance unit is stored and closes the dialog.
     */
    public void showUnitDialog(String type) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mesure_type);
        // The type test ignores case.
        boolean area = type.equalsIgnoreCase("area");
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(area ? R.string.choose_area_unit : R.string.choose_distance_unit);
        ArrayList<String> units = new ArrayList<>();
        if (area) {
            // The area strings carry sup and small tags around the 2; how they render is up to
            // UnitSelectionAdapter.
            String squared = "<sup><small>2</small></sup>)";
            units.add(getString(R.string.square_kilometer) + " (km" + squared);
            units.add(getString(R.string.square_meter) + "  (m" + squared);
            units.add(getString(R.string.square_mile) + " (mi" + squared);
            units.add(getString(R.string.square_yard) + " (yd" + squared);
            units.add(getString(R.string.square_foot) + " (ft" + squared);
            // The order here sets each row's position: five square units, the array's entries,
            // then chain, link and bigha. It must match the positions
            // AppPrefs.toggleMeasurementType uses.
            units.addAll(Arrays.asList(getResources().getStringArray(R.array.array_mesureType_area)));
            units.add(getString(R.string.square_chain) + " (chain" + squared);
            units.add(getString(R.string.square_link) + " (link" + squared);
            units.add(getString(R.string.bigha));
        } else {
            units.addAll(Arrays.asList(getResources().getStringArray(R.array.array_mesureType_distance)));
        }
        UnitSelectionAdapter adapter = new UnitSelectionAdapter(activity, units, type);
        ListView unitListView = dialog.findViewById(R.id.listview_dialog_mesuretyp);
        unitListView.setAdapter(adapter);
        unitListView.setOnItemClickListener((parent, view, position, id) -> {
            if (area) {
                // Area units toggle on and off, so several can be chosen and the dialog stays
                // open.
                AppPrefs.toggleMeasurementType(activity, position);
                adapter.notifyDataSetChanged();
            } else {
                // The row position is stored as the distance unit, which SaveMeasureTask.store and
                // ImportKMLActivity.parseKml read back.
                MyApplication.getInstance().setPreference(position, "MeasurementTypeDistance");
                dialog.dismiss();
            }
        });
        Button done = dialog.findViewById(R.id.btnGroupSave);
        done.setText(R.string.done);
        // Done shows only for area units, because choosing a distance unit already closes the
        // dialog.
        done.setVisibility(area ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnGroupCancel).setOnClickListener(new DialogCancelListener(dialog));
        dialog.findViewById(R.id.ivCloseMeasureType).setOnClickListener(new DialogCloseListener(dialog));
        dialog.show();
    }
}
