package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import androidx.core.util.Pair;

final class RestoreResultRunnable implements Runnable {
    final RestoreBackupActivity activity;
    final Pair result;

    RestoreResultRunnable(RestoreBackupActivity activity, Pair result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        Pair restoreResult = result;
        String fileName = (String) restoreResult.first;
        String filePath = (String) restoreResult.second;
        RestoreBackupActivity activity2 = activity;
        // 8 is View.GONE, so the progress bar is hidden before the backup loads.
        activity2.binding.progressBar.setVisibility(8);
        // Only the path from b is passed on; loadBackup receives null as its first argument.
        activity2.loadBackup(null, filePath);
    }
}
