/*
 * Keeps the coordinate dialog's two input modes exclusive when a radio button's checked state
 * changes. The checked flag sets the partner radio to the opposite state, chooses which input
 * group is visible and sets latLongText's colour.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

final class CoordinateTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HomeActivity activity;
    final RadioButton fieldRadio;
    final RadioButton latLongText;
    /**
     * Root of the dialog layout; both input groups are looked up inside it by id on every change.
     */
    final View view;

    CoordinateTypeCheckListener(HomeActivity homeActivity, RadioButton radioButton, RadioButton textView, View view) {
        this.activity = homeActivity;
        this.fieldRadio = radioButton;
        this.latLongText = textView;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The stored radio always takes the opposite of the new state, so this listener never
        // leaves both radios checked.
        this.fieldRadio.setChecked(!checked);
        // When checked, the degree group shows, the latitude-longitude group hides and latLongText
        // takes the primary colour; the return skips the unchecked arm.
        if (checked) {
            this.latLongText.setTextColor(this.activity.getResources().getColor(R.color.textPrimary));
            this.view.findViewById(R.id.llLatlongInput).setVisibility(View.GONE);
            this.view.findViewById(R.id.llDegreesInput).setVisibility(View.VISIBLE);
            return;
        }
        // When unchecked, the reverse applies: secondary colour, and the latitude-longitude group
        // is shown again.
        this.latLongText.setTextColor(this.activity.getResources().getColor(R.color.textSecondary));
        this.view.findViewById(R.id.llLatlongInput).setVisibility(View.VISIBLE);
        this.view.findViewById(R.id.llDegreesInput).setVisibility(View.GONE);
    }
}
