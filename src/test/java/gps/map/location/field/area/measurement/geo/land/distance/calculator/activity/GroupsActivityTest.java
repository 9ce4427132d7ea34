/*
 * Drives GroupsActivity under Robolectric through its add-group dialog and checks both the stored
 * GroupList preference and the list on screen. start seeds the preference before the activity is
 * built, so onCreate reads it. add opens the dialog, types a name, clicks one of the dialog's
 * buttons and returns the dialog for assertions. A valid name is stored and listed. An empty name,
 * or one that matches an existing group without regard to case, keeps the dialog open with an
 * error and stores nothing.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest {

    /**
     * One stored group in the JSON shape the activity reads: name, id, selected and shown flags,
     * and colour as a signed ARGB int.
     */
    private static final String FARM = "[{\"groupname\":\"Farm\",\"groupid\":123456,\"selected\":true,\"show\":true,\"groupcolor\":-8392689}]";

    private GroupsActivity start(String stored) {
        // A null argument leaves the preference unwritten, which the tests use for the no-groups
        // state.
        if (stored != null) MyApplication.getInstance().setPreference(stored, "GroupList");
        return Robolectric.buildActivity(GroupsActivity.class).setup().get();
    }

    /** Opens the add dialog, types the name and presses the given button. */
    private Dialog add(GroupsActivity activity, String name, int button) {
        activity.binding.btnAddGroup.performClick();
        // The add button opens a dialog, which is the latest one shown; the name field and buttons
        // are looked up on that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFileName)).setText(name);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    private static String row(ListView list, int position) {
        // Each row is built fresh from the adapter and cast to a TextView, so the row's whole view
        // is its label.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void listsTheStoredGroupsOrItsEmptyState() {
        GroupsActivity empty = start(null);
        assertEquals(View.VISIBLE, empty.binding.tvNoGroups.getVisibility());
        assertEquals(0, empty.binding.lvGroups.getAdapter().getCount());

        GroupsActivity activity = start(FARM);
        assertEquals(View.GONE, activity.binding.tvNoGroups.getVisibility());
        assertEquals("Farm", row(activity.binding.lvGroups, 0));
    }

    @Test
    public void aNewNameIsStoredWithASixDigitIdAndThePickedColourAndShown() {
        GroupsActivity activity = start(null);
        activity.binding.btnAddGroup.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView colour = dialog.findViewById(R.id.tvGroupColor);
        colour.performClick();
        // Clicking the colour swatch opens a second dialog, a list. Choosing item 1 sets the
        // swatch's background, which the save must then copy into the group.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("North field");
        dialog.findViewById(R.id.btnGroupSave).performClick();

        List<ModelGroup> stored = MyApplication.getGroups(activity);
        assertEquals(1, stored.size());
        assertEquals("North field", stored.get(0).getGroupname());
        assertTrue(stored.get(0).getGroupid() >= 100000 && stored.get(0).getGroupid() <= 999999);
        // The swatch's ColorDrawable holds the picked colour, and the stored group must carry the
        // same int.
        assertEquals(((ColorDrawable) colour.getBackground()).getColor(), stored.get(0).getGroupcolor());
        assertNotEquals(-8392689, stored.get(0).getGroupcolor());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.binding.tvNoGroups.getVisibility());
        assertEquals("North field", row(activity.binding.lvGroups, 0));
    }

    @Test
    public void anEmptyNameShowsTheErrorOnTheField() {
        GroupsActivity activity = start(null);
        Dialog dialog = add(activity, "", R.id.btnGroupSave);

        TextInputLayout layout = dialog.findViewById(R.id.til_filename);
        // The error text is read from the last child of the TextInputLayout.
        TextView error = (TextView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(activity.getString(R.string.please_enter_group_name), error.getText().toString());
        assertTrue(dialog.isShowing());
        // The default "[]" comes back either when nothing was written or when an empty list was,
        // so both mean no group was added.
        assertEquals("[]", MyApplication.getInstance().getPreference("[]", "GroupList"));
    }

    @Test
    public void aNameThatExistsInAnotherCaseShowsItsError() {
        GroupsActivity activity = start(FARM);
        // "fARM" differs from the stored "Farm" only in case, yet it counts as a duplicate.
        Dialog dialog = add(activity, "fARM", R.id.btnGroupSave);

        CharSequence error = ((EditText) dialog.findViewById(R.id.etFileName)).getError();
        assertNotNull(error);
        assertEquals(activity.getString(R.string.group_name_alreafy_exists), error.toString());
        assertEquals(1, MyApplication.getGroups(activity).size());
        assertEquals(1, activity.binding.lvGroups.getAdapter().getCount());
    }

    @Test
    public void cancelAndCloseStoreNothing() {
        GroupsActivity activity = start(null);
        // Both the cancel button and the close icon must dismiss the dialog without saving, and
        // the empty-state text stays visible.
        assertFalse(add(activity, "Orchard", R.id.btnGroupCancel).isShowing());
        assertFalse(add(activity, "Orchard", R.id.ivCloseExitGroup).isShowing());
        assertEquals("[]", MyApplication.getInstance().getPreference("[]", "GroupList"));
        assertEquals(View.VISIBLE, activity.binding.tvNoGroups.getVisibility());
    }
}
