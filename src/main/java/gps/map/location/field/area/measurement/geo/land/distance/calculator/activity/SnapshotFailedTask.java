package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

/**
 * A thumbnail could not be written: clears isSaving and stops, so the same measure is not drawn
 * again and again.
 */
final class SnapshotFailedTask implements Runnable {

    final SyleDexActivity activity;

    SnapshotFailedTask(SyleDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isSaving = false;
        activity.binding.progressLayout.setVisibility(View.GONE);
    }
}
