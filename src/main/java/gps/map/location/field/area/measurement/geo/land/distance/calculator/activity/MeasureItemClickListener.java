/*
 * Click handler for a saved measure row. It hides the keyboard, clears the measure's thumbnail and
 * hands the measure to MyApplication.openMeasure.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class MeasureItemClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final ModelSavedMeasure measure;

    MeasureItemClickListener(HomeActivity activity, ModelSavedMeasure measure) {
        this.activity = activity;
        this.measure = measure;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.context);
        // The thumbnail is cleared on the measure object this listener holds, so any other holder
        // of that same instance also sees it as null afterwards.
        measure.thumbnail = null;
        MyApplication.openMeasure(activity, measure);
    }
}
