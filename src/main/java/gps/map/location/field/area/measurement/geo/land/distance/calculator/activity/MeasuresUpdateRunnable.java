package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * On the main thread, after LoadMeasuresRunnable: items gets the measures of the category ("all"
 * or a type) whose name holds the query, in stored order or by name (sortKey "name"), reversed when
 * mode is 1, and the home screen's saved list shows them.
 */
final class MeasuresUpdateRunnable implements Runnable {
    final HomeActivity activity;
    final List<ModelSavedMeasure> list;
    final String category, sortKey, query;
    final int mode;
    final ArrayList<ModelSavedMeasure> items;

    MeasuresUpdateRunnable(HomeActivity activity, List<ModelSavedMeasure> list, String category, String sortKey, String query, int mode, ArrayList<ModelSavedMeasure> items) {
        this.activity = activity;
        this.list = list;
        this.category = category;
        this.sortKey = sortKey;
        this.query = query;
        this.mode = mode;
        this.items = items;
    }

    @Override
    public void run() {
        items.clear();
        String text = query.toLowerCase(Locale.ROOT);
        for (ModelSavedMeasure measure : list) {
            if ((category.equals("all") || category.equalsIgnoreCase(measure.getType()))
                    && measure.getFilename().toLowerCase(Locale.ROOT).contains(text)) {
                items.add(measure);
            }
        }
        if (sortKey.equals("name")) items.sort(Comparator.comparing(measure -> measure.getFilename().toLowerCase(Locale.ROOT)));
        if (mode == 1) Collections.reverse(items);
        activity.savedListAdapter.notifyDataSetChanged();
    }
}
