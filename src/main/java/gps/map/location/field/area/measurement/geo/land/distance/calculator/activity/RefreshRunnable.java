/*
 * Asks the map for a snapshot when the map exists and has loaded. Otherwise it does nothing, and
 * the chain of runnables stops here.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

final class RefreshRunnable implements Runnable {

    final LoadMeasureRunnable loadTask;

    RefreshRunnable(LoadMeasureRunnable loadMeasureRunnable) {
        this.loadTask = loadMeasureRunnable;
    }

    @Override
    public void run() {
        // map stays null until SyleDexListener.onMapReady assigns it.
        if (this.loadTask.activity.map != null) {
            SyleDexActivity syleDexActivity = this.loadTask.activity;
            // A snapshot can only be taken once the map has loaded
            if (syleDexActivity.mapLoaded) {
                syleDexActivity.map.snapshot(new BitmapLoadedCallback(this));
            }
        }
    }
}
