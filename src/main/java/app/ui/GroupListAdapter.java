/*
 * Lists groups in a ListView, each row showing the group's name and a radio-style icon that is
 * checked while the group is selected. Rows are inflated from item_unit, or reused when the list
 * passes one back.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;

import java.util.List;

/**
 * The group choice: each group's name with a mark that shows whether its measures are listed.
 */
public class GroupListAdapter extends BaseAdapter {
    final Context context;
    /**
     * Raw list whose items must be ModelGroup objects, since getView casts each one.
     */
    final List groups;

    public GroupListAdapter(Context context, List groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id follows its place in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old content, so both the text and the icon are set again below.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_unit, parent, false);
        ModelGroup group = (ModelGroup) groups.get(position);
        ((TextView) row.findViewById(R.id.txtDialog_measureType)).setText(group.getGroupname());
        ((ImageView) row.findViewById(R.id.imgDialog_mesureType)).setImageResource(group.isSelected() ? R.drawable.ic_check_radio : R.drawable.ic_unckeck_radio);
        return row;
    }
}
