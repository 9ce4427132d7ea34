package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

/**
 * A thumbnail was written: clears isSaving and draws the next measure without one.
 */
final class SnapshotSavedTask implements Runnable {

    final SyleDexActivity activity;

    SnapshotSavedTask(SyleDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isSaving = false;
        activity.runOnUiThread(new SyleDexDrawTask(activity, activity.getCurrentMeasure()));
    }
}
