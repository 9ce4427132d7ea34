/*
 * Runs on the UI thread once a map snapshot arrives. It checks for a cached JPEG named after the
 * measure id in the external cache dir, then schedules either a save or a plain redraw one second
 * later.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;

final class ImageReadyRunnable implements Runnable {

    final BitmapLoadedCallback callback;
    final Bitmap bitmap;

    ImageReadyRunnable(BitmapLoadedCallback bitmapLoadedCallback, Bitmap bitmap) {
        this.callback = bitmapLoadedCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Save the snapshot when no cached image exists yet, else just redraw
        if (!new File(callback.refreshRunnable.loadTask.activity.getExternalCacheDir(), callback.refreshRunnable.loadTask.measure.getId() + ".jpg").exists()) {
            // A Handler with no argument binds to the calling thread's looper, which is why this
            // runnable is posted to the UI thread.
            Handler handler = new Handler();
            SaveImageRunnable saveImageRunnable = new SaveImageRunnable(this);
            handler.postDelayed(saveImageRunnable, 1000);
        } else {
            new Handler().postDelayed(new ClearSavingFlagRunnable(this), 1000);
        }
    }
}
