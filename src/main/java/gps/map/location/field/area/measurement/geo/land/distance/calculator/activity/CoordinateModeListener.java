/*
 * Switches the coordinate input form as the radio button toggles. When checked, llLatlongInput is
 * shown, llDegreesInput is hidden and the button text takes colorPrimary; when unchecked, the
 * reverse happens with textSecondary.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

final class CoordinateModeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeActivity activity;
    final View rootView;
    final RadioButton radioButton;

    CoordinateModeListener(HomeActivity activity, RadioButton radioButton, View rootView) {
        this.activity = activity;
        this.radioButton = radioButton;
        this.rootView = rootView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        HomeActivity activity = this.activity;
        // The radio button is handled only as a TextView, because only its text color changes.
        TextView textView = radioButton;
        View rootView = this.rootView;
        // Both branches set the visibility of both layouts, so exactly one of the two input blocks
        // is visible after every toggle, whatever state the layout started in.
        if (checked) {
            textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            rootView.findViewById(R.id.llLatlongInput).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.llDegreesInput).setVisibility(View.GONE);
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.textSecondary));
            rootView.findViewById(R.id.llLatlongInput).setVisibility(View.GONE);
            rootView.findViewById(R.id.llDegreesInput).setVisibility(View.VISIBLE);
        }
    }
}
