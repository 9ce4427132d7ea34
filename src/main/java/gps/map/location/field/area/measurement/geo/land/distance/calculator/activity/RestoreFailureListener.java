package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Any restore failure, whatever the exception, runs RestoreFailureRunnable on the UI thread. The
 * exception itself is not used.
 */
public final class RestoreFailureListener implements OnFailureListener {
    public final RestoreBackupActivity activity;

    public RestoreFailureListener(RestoreBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        activity.runOnUiThread(new RestoreFailureRunnable(activity));
    }
}
