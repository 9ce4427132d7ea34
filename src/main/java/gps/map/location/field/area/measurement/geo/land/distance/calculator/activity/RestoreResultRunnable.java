package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

final class RestoreResultRunnable implements Runnable {
    final RestoreBackupActivity activity;
    final a0.b_2 result;

    RestoreResultRunnable(RestoreBackupActivity activity, a0.b_2 result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        a0.b_2 restoreResult = result;
        String fileName = (String) restoreResult.a;
        String filePath = (String) restoreResult.b;
        RestoreBackupActivity activity2 = activity;
        // 8 is View.GONE, so the progress bar is hidden before the backup loads.
        activity2.binding.progressBar.setVisibility(8);
        // Only the path from b is passed on; loadBackup receives null as its first argument.
        activity2.loadBackup(null, filePath);
    }
}
