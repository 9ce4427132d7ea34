/*
 * Binds saved measures to RecyclerView rows and filters them by name. Two lists are kept:
 * allMeasures, the full set from the constructor or updateList, and measureList, the rows shown,
 * which the filter replaces with its matches. A tap flips a row's selected state and redraws every
 * row, and getSelectedMeasures collects the checked measures from the shown list. After each
 * filter pass the host fragment is told whether any rows remain.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

import holder.MeasureViewHolder;
import syledex.SyleDexFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of saved measures with their map thumbnails. A measure's selected state is 0 outside
 * selection mode, 1 selectable and 2 selected; tapping a selectable row switches it between 1 and 2.
 * The filter keeps the measures whose name holds the query.
 */
public class MeasureAdapter extends RecyclerView.Adapter<MeasureViewHolder> implements Filterable {
    /**
     * The rows shown. It is the same list object as allMeasures until a filter publishes a new
     * one.
     */
    public List<ModelSavedMeasure> measureList;
    List<ModelSavedMeasure> allMeasures;
    final Context context;
    final SyleDexFragment host;

    public MeasureAdapter(Context context, List<ModelSavedMeasure> measures, String measureType, SyleDexFragment host) {
        this.context = context;
        this.host = host;
        measureList = allMeasures = measures;
    }

    public void updateList(List<ModelSavedMeasure> measures) {
        measureList = allMeasures = measures;
        notifyDataSetChanged();
    }

    /**
     * Reads measureList, so a measure hidden by the current filter is left out even when its state
     * is 2.
     */
    public ArrayList<ModelSavedMeasure> getSelectedMeasures() {
        ArrayList<ModelSavedMeasure> selected = new ArrayList<>();
        for (ModelSavedMeasure measure : measureList) {
            if (measure.getSelected() == 2) selected.add(measure);
        }
        return selected;
    }

    @Override
    public MeasureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MeasureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_saved_measure, parent, false));
    }

    @Override
    public void onBindViewHolder(MeasureViewHolder holder, int position) {
        ModelSavedMeasure measure = measureList.get(position);
        holder.name.setText(measure.getFilename());
        // The result is stored as HTML markup, so it is parsed before display. A null result shows
        // empty text.
        holder.result.setText(measure.getResult() == null ? "" : Html.fromHtml(measure.getResult()));
        // An imported measure holds its snapshot; a saved one has it in <cache>/<id>.jpg.
        Bitmap thumbnail = measure.thumbnail != null ? measure.thumbnail
                : BitmapFactory.decodeFile(new File(context.getExternalCacheDir(), measure.getId() + ".jpg").getPath());
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
        // which leaves the image empty.
        holder.thumbnail.setImageBitmap(thumbnail);
        holder.select.setVisibility(measure.getSelected() == 0 ? View.GONE : View.VISIBLE);
        holder.select.setImageResource(measure.getSelected() == 2 ? R.drawable.ic_check_radio : R.drawable.ic_unckeck_radio);
        holder.primaryAction.setOnClickListener(v -> {
            // A tap does nothing outside selection mode (state 0). Otherwise 2 becomes 1 and 1
            // becomes 2, and the full redraw updates the checkmark.
            if (measure.getSelected() != 0) {
                measure.setSelected(measure.getSelected() == 2 ? 1 : 2);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return measureList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // The query and the names are both lower-cased in the default locale, so matching
                // ignores case. For example, the query "Farm" keeps "North farm". An empty query
                // keeps every measure that has a name.
                String text = query.toString().toLowerCase(Locale.getDefault());
                List<ModelSavedMeasure> found = new ArrayList<>();
                // Searches the full list each time, so both narrowing and widening a query start
                // from every measure.
                for (ModelSavedMeasure measure : allMeasures) {
                    if (measure.getFilename() != null && measure.getFilename().toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(measure);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                measureList = (List<ModelSavedMeasure>) results.values;
                notifyDataSetChanged();
                // Passes true when at least one measure matched, after the rows are redrawn.
                host.updateEmptyView(measureList.size() > 0);
            }
        };
    }
}
