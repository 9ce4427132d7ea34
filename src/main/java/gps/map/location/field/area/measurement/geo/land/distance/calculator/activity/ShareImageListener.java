/*
 * Glide listener for the image in the share view. When the image loads, it runs ShareRunnable
 * after 100 ms. When loading fails, it shows a toast.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.request.RequestListener;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

final class ShareImageListener implements RequestListener<Drawable> {

    final ModelSavedMeasure measure;
    final LinearLayout shareLayout;
    final Activity activity;


    ShareImageListener(Activity activity, LinearLayout shareLayout, ModelSavedMeasure measure) {
        this.activity = activity;
        this.shareLayout = shareLayout;
        this.measure = measure;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The Handler binds to the calling thread's looper, and the share starts 100 ms later.
        new Handler().postDelayed(new ShareRunnable(this), 100L);
    }

    @Override
    public final void onLoadFailed() {
        Context context = activity;
        Toast.makeText(context, context.getString(R.string.image_not_loaded_properly), Toast.LENGTH_SHORT).show();
    }
};
