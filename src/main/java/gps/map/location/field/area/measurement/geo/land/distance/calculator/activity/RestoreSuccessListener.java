/*
 * Receives the restore task's result, casts it to a Pair and passes it to RestoreResultRunnable
 * via runOnUiThread. This makes the progress-bar and load step run on the main thread, whatever
 * thread delivers the result.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RestoreSuccessListener implements OnSuccessListener {
    public final RestoreBackupActivity activity;

    public RestoreSuccessListener(RestoreBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        Pair restoreResult = (Pair) obj;
        activity.runOnUiThread(new RestoreResultRunnable(activity, restoreResult));
    }
}
