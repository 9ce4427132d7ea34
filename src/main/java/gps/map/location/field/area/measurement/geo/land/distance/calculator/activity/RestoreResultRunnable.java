package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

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
        String text = (String) result.second;
        activity.binding.progressBar.setVisibility(View.GONE);
        // Only the file's text is passed on; loadBackup receives null as its first argument.
        activity.loadBackup(null, text);
    }
}
