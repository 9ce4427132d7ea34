/*
 * Runs after a KML import to update the screen. It hides the progress layout, then either shows
 * the imported measures and draws the first one, or shows the empty state.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.MenuItem;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

final class ImportDoneRunnable implements Runnable {

    final ImportKMLActivity.ImportTask holder;

    ImportDoneRunnable(ImportKMLActivity.ImportTask task) {
        holder = task;
    }

    @Override
    public final void run() {
        holder.activity.binding.progressLayout.setVisibility(View.GONE);
        ImportKMLActivity importActivity = holder.activity;
        if (!importActivity.importedMeasures.isEmpty()) {
            MenuItem menuItem = importActivity.actionMenuItem;
            // The menu item can be null, so it is only shown when it exists.
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
            // measures now refers to the same list as importedMeasures, not to a copy.
            importActivity.measures = importActivity.importedMeasures;
            importActivity.adapter.setItems(importActivity.measures);
            importActivity.binding.recyclerView.smoothScrollToPosition(0);
            // Index 0 exists because the list was just checked as non-empty.
            ModelSavedMeasure firstMeasure = importActivity.importedMeasures.get(0);
            importActivity.runOnUiThread(new ImportKmlDrawTask(importActivity, firstMeasure));
            return;
        }
        importActivity.showEmptyState();
    }
}
