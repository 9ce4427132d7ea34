/*
 * Stores a fresh map snapshot as the thumbnail of the imported measure it was taken for, then
 * schedules the next step. It scans allMeasures for the id held by ImportKmlRunnable, counting
 * positions as it goes. On a match it either updates one adapter row or hands the whole list to
 * the adapter. Whatever happens in the scan, it posts a MeasureRefreshRunnable 10 ms later, which
 * moves on to the next measure.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

final class SnapshotReadyRunnable implements Runnable {
    final SnapshotCallback owner;
    final Bitmap bitmap;

    SnapshotReadyRunnable(SnapshotCallback snapshotCallback, Bitmap bitmap) {
        this.owner = snapshotCallback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        SnapshotCallback snapshotCallback = this.owner;
        Log.e("ImportKmlActivity", "onSnapshotReady: ");
        try {
            MapSnapshotRunnable mapSnapshotRunnable = snapshotCallback.owner;
            // i counts the allMeasures entries before the match and is then used as the row
            // position in measures and the adapter.
            int i = 0;
            // Store the snapshot as thumbnail of the matching measure
            for (ModelSavedMeasure modelSyleDex : mapSnapshotRunnable.owner.activity.allMeasures) {
                if (modelSyleDex.getId() == mapSnapshotRunnable.owner.measure.getId()) {
                    // A measure that already has a thumbnail keeps it; the break below still ends
                    // the scan, so the new bitmap goes unused.
                    if (modelSyleDex.thumbnail == null) {
                        modelSyleDex.thumbnail = bitmap;
                        // Inside the adapter's item count, only one row is updated and redrawn;
                        // for example, a match at index 3 with 10 items sets the fourth entry of
                        // measures and notifies row 3.
                        if (i < mapSnapshotRunnable.owner.activity.adapter.items.size()) {
                            ((ModelSavedMeasure) mapSnapshotRunnable.owner.activity.measures.get(i)).thumbnail = bitmap;
                            mapSnapshotRunnable.owner.activity.adapter.notifyItemChanged(i);
                            break;
                        } else {
                            // Otherwise measures is pointed at allMeasures itself and the adapter
                            // receives the full list.
                            ImportKMLActivity importKMLActivity = mapSnapshotRunnable.owner.activity;
                            importKMLActivity.measures = importKMLActivity.allMeasures;
                            importKMLActivity.adapter.setItems(importKMLActivity.measures);
                            break;
                        }
                    }
                    break;
                }
                i++;
            }
        } catch (Exception e) {
        }
        // Reached even when the scan throws, since the catch falls through. new Handler() binds to
        // this thread's looper, the UI thread here because this runnable arrives through
        // runOnUiThread.
        new Handler().postDelayed(new MeasureRefreshRunnable(this), 10);
    }
}
