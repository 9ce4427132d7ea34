/*
 * Handles the snapshot taken when a measure is saved on the home screen. It replaces the cached
 * "<id>.jpg" with the new bitmap after a 10 ms delay, and separately updates the UI. When
 * finishOnSave is set, it marks measures as changed and queues the "finish" action behind an ad.
 * Otherwise it shows either a native ad or the rate-us dialog, and then resets the measurement.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;

import crash.CrashReporter;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.nativeAdTemplates.GlNativeTemplateView;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;

final class ImageSaveCallback implements GoogleMap.SnapshotReadyCallback {

    final HomeActivity activity;
    final ModelSavedMeasure measure;
    /**
     * True means the screen should finish after saving rather than stay for a new measurement.
     */
    final boolean finishOnSave;

    ImageSaveCallback(HomeActivity activity, ModelSavedMeasure measure, boolean finishOnSave) {
        this.activity = activity;
        this.measure = measure;
        this.finishOnSave = finishOnSave;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        File file = new File(activity.getExternalCacheDir(), measure.getId() + ".jpg");
        if (file.exists()) {
            // Any previous image is removed first, so a null bitmap leaves no cached file at all.
            file.delete();
        }
        // Write the fresh snapshot into the cache after the old file is gone
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Context context = activity;
                String filename = measure.getId() + ".jpg";
                if (bitmap != null) {
                    File file = new File(context.getExternalCacheDir(), filename);
                    // try-with-resources closes the stream even when compress or flush throws.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Quality 100 is the highest JPEG quality setting.
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } catch (Exception e) {
                        CrashReporter.report(e, e);
                    }
                }
            }
        }, 10L);
        // The UI update is queued separately from the delayed write, so it does not wait for the
        // file.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.binding.content.progressView.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.measure_saved_successfully), Toast.LENGTH_SHORT).show();
                // afterAdAction is cleared first, so each branch below sets the action it needs.
                activity.afterAdAction = "";
                if (finishOnSave) {
                    AppPrefs.setChangesInMeasures(activity.activity, true);
                    activity.afterAdAction = "finish";
                    activity.showAdAndContinue();
                } else {
                    // The default "0" is returned when the preference was never set.
                    String rateusShown = MyApplication.getInstance().getPreference("0", "RateusDisplayed");
                    // The ad path runs when rate-us was already displayed, when it may not be
                    // shown now, or when there are no saved measures. The dialog is shown only
                    // when all three checks fail.
                    if (!rateusShown.equalsIgnoreCase("0") || !MyApplication.canShowRateUs(activity) || activity.savedMeasures.isEmpty()) {
                        activity.afterAdAction = "";
                        HomeActivity context = activity.activity;
                        RelativeLayout adLayout = activity.binding.content.adContainer;
                        GlNativeTemplateView templateView = activity.nativeTemplateView;
                        MyApplication.showNativeAd(context, adLayout, activity.nativeAdHolder, templateView);
                        activity.showAdAndContinue();
                    } else {
                        HomeActivity.showRateUsDialog(activity);
                    }
                    // The measurement is reset in both non-finishing branches, after the ad or the
                    // dialog is started.
                    activity.resetMeasurement();
                }
            }
        });
    }
};
