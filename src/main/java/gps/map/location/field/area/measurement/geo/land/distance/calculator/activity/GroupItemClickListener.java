/*
 * Handles taps in the group picker of the KML import screen. The last row opens a new-group
 * dialog; its colour swatch and save button share a one-element colour array, so the save reads
 * the colour chosen in the picker. Any other row loads saved measures for that group's id on a
 * background thread and posts the result back to the main thread.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// ╔══════════════════════════════════════════════════════════════╗
// ║  AdapterView.OnItemClickListener for group items           ║
// ╚══════════════════════════════════════════════════════════════╝
final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final ImportKMLActivity activity;
    final List groups;
    final List items;
    final Dialog dialog;

    GroupItemClickListener(ImportKMLActivity activity, ArrayList groups, ArrayList items, Dialog dialog) {
        this.activity = activity;
        this.groups = groups;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The last position is the add-group row: with 4 entries, position 3 opens the dialog and
        // positions 0 to 2 pick a group.
        if (position == groups.size() - 1) {
            // Add-new-group option selected
            Dialog groupDialog = new Dialog(activity);
            Window window = groupDialog.getWindow();
            // An array so the picker listener can overwrite the colour and the save listener sees
            // the new value; the starting value is painted on the swatch.
            final int[] colorHolder = {-8392689};
            // Without a window the new-group dialog is never built or shown, though the picker
            // still closes below.
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setBackgroundDrawableResource(R.drawable.border_white);
                // requestWindowFeature must come before setContentView.
                groupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                groupDialog.setContentView(R.layout.dialog_group);

                // The shared group layout has an ad slot that this dialog hides.
                groupDialog.findViewById(R.id.llAdContainer).setVisibility(View.GONE);

                final EditText etFileName = (EditText) groupDialog.findViewById(R.id.etFileName);
                final TextView tvTitle = (TextView) groupDialog.findViewById(R.id.tv_title);
                final TextInputLayout tilFileName = (TextInputLayout) groupDialog.findViewById(R.id.til_filename);
                View btnYes = (Button) groupDialog.findViewById(R.id.btnGroupSave);
                View btnCancel = (Button) groupDialog.findViewById(R.id.btnGroupCancel);

                btnCancel.setVisibility(View.VISIBLE);

                TextView colorPicker = (TextView) groupDialog.findViewById(R.id.tvGroupColor);
                colorPicker.setBackgroundColor(colorHolder[0]);
                colorPicker.setOnClickListener(new ColorPickerClickListener(activity, colorHolder, colorPicker));

                // The save listener gets the name field and its input layout, the shared colour
                // array, this dialog and the items list.
                btnYes.setOnClickListener(new GroupSaveClickListener(activity, etFileName, colorHolder, groupDialog, (ArrayList) items, tilFileName));
                ((ImageView) groupDialog.findViewById(R.id.ivCloseExitGroup)).setOnClickListener(new DismissDialogClickListener(activity, groupDialog));
                btnCancel.setOnClickListener(new ImportDialogCancelListener(activity, groupDialog));
                groupDialog.show();
            }

        } else {
            // Rows above the last one map directly onto group list indices.
            ModelGroup selectedGroup = (ModelGroup) groups.get(position);
            int groupId = selectedGroup.getGroupid();
            // Each tap creates a new single-thread executor, so loading runs off the main thread;
            // its thread ends after the load. The handler brings the result back to the main looper.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            activity.binding.progressLayout.setVisibility(View.VISIBLE);
            // The loader receives the items list, not the groups list, together with the chosen
            // group id.
            executor.execute(new GroupMeasureLoader(activity, handler, (ArrayList) items, groupId));
            // Calling shutdown right after execute is allowed: the task already submitted still
            // runs to completion.
            executor.shutdown();
        }

        // Runs in both branches, so the picker closes whether a group was chosen or the add dialog
        // opened.
        dialog.dismiss();
    }
}
