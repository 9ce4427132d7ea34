package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

/**
 * Any restore failure, whatever the exception, runs RestoreFailureRunnable on the UI thread. The
 * exception itself is not used.
 */
public final class RestoreFailureListener implements h7.g {
    public final RestoreBackupActivity activity;

    public RestoreFailureListener(RestoreBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Exception exc) {
        int i = RestoreBackupActivity.REQUEST_CODE;
        RestoreBackupActivity activity = this.activity;
        activity.getClass();
        activity.runOnUiThread(new RestoreFailureRunnable(activity));
    }
}
