/*
 * Lets a second view in a measure list row reuse the primary action's handler; the tapped view is
 * ignored, and performClick runs whatever listener the primary view has.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import holder.MeasureViewHolder;

// Forwards the click to the holder's primary action view
final class ForwardClickListener implements View.OnClickListener {
    final MeasureViewHolder binding;

    ForwardClickListener(MeasureViewHolder binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        binding.primaryAction.performClick();
    }
}
