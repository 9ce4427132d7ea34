package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.os.Handler;

/**
 * Runs on the loaded callback's worker and hands the first draw back to the main thread.
 */
final class HandlerPostTask implements Runnable {

    final LoadingCallback callback;
    final Handler handler;

    HandlerPostTask(LoadingCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new OnLoadedRunnable(callback));
    }
}
