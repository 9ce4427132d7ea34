/*
 * Shows each ModelGroup by its group name in a spinner, both in the closed field and in the open
 * list. Both paths let ArrayAdapter build or reuse the row, then overwrite its text through
 * setName.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;

import java.util.List;

/**
 * Spinner rows for the groups a measure can be saved in: each row shows the group's name.
 */
public class GroupSpinnerAdapter extends ArrayAdapter<ModelGroup> {

    public GroupSpinnerAdapter(Context context, List<ModelGroup> groups) {
        // The platform's dropdown item layout is used for the closed view as well. Its root is a
        // text view, which the cast in setName relies on.
        super(context, android.R.layout.simple_spinner_dropdown_item, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setName(super.getDropDownView(position, convertView, parent), position);
    }

    private View setName(View row, int position) {
        ((TextView) row).setText(getItem(position).getGroupname());
        return row;
    }
}
