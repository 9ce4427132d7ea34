/*
 * UI-thread step for a failed backup restore: it hides the restore screen's progress view and
 * shows the unable_to_opne_file_from_picker message in a long toast.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;
import android.widget.Toast;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

final class RestoreFailureRunnable implements Runnable {
    final RestoreBackupActivity activity;

    RestoreFailureRunnable(RestoreBackupActivity restoreBackupActivity) {
        this.activity = restoreBackupActivity;
    }

    @Override
    public final void run() {
        this.activity.binding.progressView.setVisibility(View.GONE);
        Toast.makeText(this.activity, this.activity.getString(R.string.unable_to_opne_file_from_picker), Toast.LENGTH_LONG).show();
    }
}
