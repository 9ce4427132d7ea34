/*
 * Writes the snapshot bitmap as "<measure id>.jpg" into the external cache dir. It refreshes the
 * measure list, then after 2 seconds posts a success task, or a failure task if the write threw.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;

final class SaveImageRunnable implements Runnable {

    final ImageReadyRunnable imageReady;

    SaveImageRunnable(ImageReadyRunnable imageReady) {
        this.imageReady = imageReady;
    }

    @Override
    public final void run() {
        SyleDexActivity syleDexActivity = imageReady.callback.refreshRunnable.loadTask.activity;
        String filename = imageReady.callback.refreshRunnable.loadTask.measure.getId() + ".jpg";
        // A null bitmap writes nothing and posts neither follow-up task.
        if (imageReady.bitmap != null) {
            File file = new File(syleDexActivity.getExternalCacheDir(), filename);
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                imageReady.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The adapter can be null, so the list is refreshed only when one exists, once the
                // file is written.
                RecyclerView.Adapter adapter = syleDexActivity.measureList.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both outcomes are reported after the same 2-second delay, using a Handler on the
                // current thread's looper.
                new Handler().postDelayed(new SnapshotSavedTask(syleDexActivity), 2000);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is also sent to Crashlytics before the failure task is scheduled.
                FirebaseCrashlytics.getInstance().recordException(e);
                new Handler().postDelayed(new SnapshotFailedTask(syleDexActivity), 2000);
            }
        }
    }
}
