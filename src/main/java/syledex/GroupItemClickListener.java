/*
 * Flips the selected flag in the host fragment's group list, then has the adapter redraw every
 * row.
 */
package syledex;

import android.view.View;
import android.widget.AdapterView;

import app.ui.GroupListAdapter;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;

/**
 * Ticks or unticks the tapped group; "All" at index 0 ticks or unticks every group.
 */
final class GroupItemClickListener implements AdapterView.OnItemClickListener {

    final SyleDexFragment host;
    final GroupListAdapter adapter;

    GroupItemClickListener(SyleDexFragment host, GroupListAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The new value is the opposite of the tapped row's own flag, so tapping All while it is
        // ticked sets every group to false, whatever each was before.
        boolean selected = !((ModelGroup) host.groups.get(position)).isSelected();
        for (int i = 0; i < host.groups.size(); i++) {
            if (position == 0 || i == position) ((ModelGroup) host.groups.get(i)).setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }
}
