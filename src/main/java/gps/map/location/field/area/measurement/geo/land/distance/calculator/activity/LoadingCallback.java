package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The mapLoaded flag turns every load after the first into a no-op.
 */
final class LoadingCallback implements GoogleMap.OnMapLoadedCallback {

    final SyleDexListener listener;

    LoadingCallback(SyleDexListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMapLoaded() {
        SyleDexActivity syleDexActivity = listener.activity;
        // Only react to the first load of the map
        if (!syleDexActivity.mapLoaded) {
            syleDexActivity.mapLoaded = true;
            // Shows progress, then starts the background task on a new single-thread executor, whose
            // thread ends after it. The main-looper handler gives it a way back to the UI thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            listener.activity.binding.progressLayout.setVisibility(View.VISIBLE);
            executor.execute(new HandlerPostTask(this, handler));
            executor.shutdown();
        }
    }
}
