package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;

/**
 * A picked language row stores its code under "language", applies it to the app's locale and
 * shows the settings screen again in it.
 */
final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    /** The codes of array_languages' rows, in their order. */
    static final String[] CODES = {"en", "gu", "hi", "da", "it", "id", "es", "zh", "pt", "fr", "ar", "tr", "ru", "km", "kn"};

    final SettingActivity activity;
    final Dialog dialog;

    LanguageItemClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyApplication.getInstance().setPreference(CODES[position], "language");
        MyApplication.applyLanguage(CODES[position], MyApplication.getInstance().getResources(), activity.getResources());
        dialog.dismiss();
        activity.recreate();
    }
}
