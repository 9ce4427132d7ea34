/*
 * Renders each row of a choice list as an HTML-parsed label next to a radio icon, and styles the
 * row as checked or unchecked according to unitType and stored preferences. For "language", a
 * fixed table ties row positions 0 to 14 to language codes, which are compared with the stored
 * language. For "area", a row is checked when its position appears in the saved list of
 * measurement types. For "distance", a row is checked when its position equals the saved distance
 * index. Rows are recycled through a ViewHolder kept in the view tag, and each getView call first
 * clears focus from the activity's focused view.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the labels in the same list object handed to the ArrayAdapter superclass, so the row count
 * and getView read the same data. The resource id passed up is 0 because getView inflates
 * item_unit itself.
 */
public final class UnitSelectionAdapter extends ArrayAdapter<String> {
    /**
     * Must be an Activity: getView casts it to read the current focus, and it also serves
     * inflation and colour lookups.
     */
    Context context;
    List<String> items;
    /**
     * Chooses which selection rule getView applies. It must not be null, because a switch on a
     * null String throws NullPointerException.
     */
    String unitType;

    /**
     * The list is stored, not copied, so changes made to it elsewhere show in the rows once the
     * adapter is told to refresh.
     */
    public UnitSelectionAdapter(Context context, ArrayList<String> data_list, String unitType) {
        super(context, 0, data_list);
        this.context = context;
        items = data_list;
        this.unitType = unitType;
    }

    /**
     * Builds or reuses a row, sets its label, then styles the icon and label. Checked rows get
     * ic_check_radio with textPrimary on both icon and label. Unchecked rows get ic_unckeck_radio
     * with an iconcolor tint and a textSecondary label. Preferences are read on every call, so a
     * stored change appears after the list redraws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Drop focus from the currently focused view
        View view = ((Activity)context).getCurrentFocus();

        // getCurrentFocus returns null when no view has focus, hence the check. The Activity cast
        // above throws ClassCastException for any other kind of Context.
        if(view != null) {
            view.clearFocus();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no recycled row is available. In that case the code inflates
        // item_unit and caches its two child views in a holder stored as the view tag. Otherwise
        // it reuses the cached holder instead of calling findViewById again.
        if (convertView == null) {
            // No parent is given, so the root's layout_ attributes from item_unit are not applied,
            // and the list supplies its own layout parameters.
            convertView = inflater.inflate(R.layout.item_unit, null);
            viewHolder = new ViewHolder();
            viewHolder.label = convertView.findViewById(R.id.txtDialog_measureType);
            viewHolder.icon = convertView.findViewById(R.id.imgDialog_mesureType);
            convertView.setTag(viewHolder);
        } else {
            // A reused view carries the holder set when this adapter first inflated it, so the
            // cast holds for rows created here.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The label is parsed as HTML, so "&amp;" shows as "&". position must be below
        // items.size() or get throws.
        viewHolder.label.setText(Html.fromHtml(items.get(position)));

        // Every branch sets both the icon image and the label colour, because a recycled row may
        // still carry the look of the row it showed before.
        switch (unitType) {
            case "language": {

                // Row order must match this position-to-code table: 0 en, 1 gu, 2 hi, 3 da, 4 it,
                // 5 id, 6 es, 7 zh, 8 pt, 9 fr, 10 ar, 11 tr, 12 ru, 13 km, 14 kn. Reordering
                // items without updating the table marks the wrong row. For example, a stored
                // value of "HI" checks row 2, since equalsIgnoreCase ignores case, and leaves
                // every other row unchecked.
                if (position == 0) {
                    // getPreference is called with "en" and "language", and its result is cast to
                    // String. A non-String result throws ClassCastException here, and a null
                    // result throws NullPointerException on equalsIgnoreCase.
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("en")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));


                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));

                    }
                } else if (position == 1) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("gu")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));

                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 2) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("hi")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 3) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("da")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 4) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("it")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 5) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("id")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 6) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("es")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 7) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("zh")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 8) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("pt")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 9) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("fr")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 10) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("ar")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 11) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("tr")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 12) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("ru")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 13) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("km")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else if (position == 14) {
                    if (((String) MyApplication.getInstance().getPreference("en", "language")).equalsIgnoreCase("kn")) {
                        viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                        viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                    }
                } else {
                    // Positions without a known language are shown unchecked, without tinting the icon
                    viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                    // Only rows at position 15 and above reach this branch, for example a
                    // sixteenth label added to the list.
                    viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                }
                break;
            }
            case "area": {
                // state starts false, so an empty saved list leaves every row unchecked.
                boolean state = false;
                // Several positions may be saved at once, so any number of rows can show as
                // checked in this mode.
                List<Integer> selectedTypes = AppPrefs.getMultipleMeasurementTypes(context);
                if (selectedTypes.size() > 0) {
                    for (int a = 0; a < selectedTypes.size(); a++) {
                        // The Integer is unboxed before it is compared with the int position, so
                        // values compare numerically. Example: saved [0, 3] checks rows 0 and 3,
                        // while row 1 stays unchecked.
                        if (selectedTypes.get(a) == position) {
                            state = true;
                            // Stops at the first match, so duplicate entries in the saved list
                            // change nothing.
                            break;
                        }
                    }
                }

                if (state) {
                    viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                    viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                    viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                } else {
                    viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                    viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                    viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                }
                break;
            }
            case "distance": {
                // Only the row whose position equals the stored distance index is checked, so at
                // most one row matches. getPreference is called with 2 and
                // "MeasurementTypeDistance". Example: a stored 1 checks row 1 only.
                if (MyApplication.getInstance().getPreference(2, "MeasurementTypeDistance") == position) {
                    viewHolder.icon.setImageResource(R.drawable.ic_check_radio);
                    viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                    viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                } else {
                    viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                    viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                    viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                }

                break;
            }
            default: {
                // Any other unitType, including a known name spelled in different case, shows the
                // row unchecked and leaves the icon untinted.
                viewHolder.icon.setImageResource(R.drawable.ic_unckeck_radio);
                viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
                break;
            }
        }

        // Returns the view that was passed in or newly inflated, so the list can recycle it for a
        // later row.
        return convertView;
    }

    /**
     * Caches a row's icon and label so that recycled rows skip view lookups.
     */
    private final class ViewHolder {
        ImageView icon;
        TextView label;

        public ViewHolder() {
        }
    }
}
