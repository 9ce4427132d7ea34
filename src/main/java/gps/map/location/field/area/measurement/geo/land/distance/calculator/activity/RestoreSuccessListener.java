package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

/**
 * Passes a successful restore result to the UI thread, where RestoreResultRunnable updates the
 * views.
 */
public final class RestoreSuccessListener implements h7.h_2 {
    public final RestoreBackupActivity activity;

    public RestoreSuccessListener(RestoreBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        a0.b_2 restoreResult = (a0.b_2) obj;
        int i = RestoreBackupActivity.REQUEST_CODE;
        RestoreBackupActivity activity = this.activity;
        activity.getClass();
        activity.runOnUiThread(new RestoreResultRunnable(activity, restoreResult));
    }
}
