/*
 * Hides the keyboard and starts HomeActivity again with the tapped measure serialized by Gson into
 * the savedItem extra.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.content.Intent;
import android.view.View;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

final class ShareMeasureClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final ModelSavedMeasure measure;

    ShareMeasureClickListener(HomeActivity activity, ModelSavedMeasure measure) {
        this.activity = activity;
        this.measure = measure;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.context);
        Intent intent = new Intent(activity, HomeActivity.class);
        // The thumbnail is nulled and the KML string emptied on the held measure before
        // serializing, keeping those fields out of the intent's JSON. Both changes stay on that
        // object afterwards.
        measure.thumbnail = null;
        measure.setKmlFileString("");
        intent.putExtra("savedItem", new com.google.gson.Gson().toJson(measure));
        activity.startActivity(intent);
    }
}
