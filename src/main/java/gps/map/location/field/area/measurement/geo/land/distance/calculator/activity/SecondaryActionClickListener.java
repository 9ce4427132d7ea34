/*
 * Lets another view in a measure list row reuse the secondary action's handler by calling
 * performClick on it; the tapped view itself is not used.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import holder.MeasureViewHolder;

final class SecondaryActionClickListener implements View.OnClickListener {
    final MeasureViewHolder binding;

    SecondaryActionClickListener(MeasureViewHolder binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        binding.secondaryAction.performClick();
    }
}
