/*
 * Maps an inflated layout's resource id to its binding class for the data binding runtime. A
 * static SparseIntArray turns each of the 20 layout ids into a private index from 1 to 20.
 * getDataBinder switches on that index, checks that the root view's tag names the same layout, and
 * then builds the matching binding. A separate HashMap, loaded on first use, goes the other way,
 * from tag strings back to layout ids. Layouts missing from the table yield null or 0, and
 * collectDependencies adds the base adapters mapper to the dependency list.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityAppStatusBinding;
import databinding.ActivityGroupBinding;
import databinding.ActivityHomeBinding;
import databinding.ActivityImportkmlBinding;
import databinding.ActivityNotificationBinding;
import databinding.ActivityPreviewKmlBinding;
import databinding.ActivityRestorebackupBinding;
import databinding.ActivitySavedmeasureBinding;
import databinding.ActivitySettingsBinding;
import databinding.ActivityTutorialHomeBinding;
import databinding.AppBarMainBinding;
import databinding.DialogFabMeasurementBinding;
import databinding.DialogLayoutExitAppBinding;
import databinding.DialogLayoutExitIterstitialBinding;
import databinding.DialogLayoutUpdateAppBinding;
import databinding.DialogPreparingPhotoBinding;
import databinding.DialogSuccessInAppBinding;
import databinding.FragmentSavedMeasureBindingImpl;
import databinding.ItemImageSliderBinding;
import databinding.ToolbarMainNewAppBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout must appear in four places kept in step: the index constants, the id-to-index table,
 * the tag-to-id map and a case in getDataBinder. If one entry is missing, that layout resolves to
 * null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is left to
     * mean an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYAPPSTATUS = 1;

    private static final int LAYOUT_ACTIVITYGROUP = 2;

    private static final int LAYOUT_ACTIVITYHOME = 3;

    private static final int LAYOUT_ACTIVITYIMPORTKML = 4;

    private static final int LAYOUT_ACTIVITYNOTIFICATION = 5;

    private static final int LAYOUT_ACTIVITYPREVIEWKML = 6;

    private static final int LAYOUT_ACTIVITYRESTOREBACKUP = 7;

    private static final int LAYOUT_ACTIVITYSAVEDMEASURE = 8;

    private static final int LAYOUT_ACTIVITYSETTINGS = 9;

    private static final int LAYOUT_ACTIVITYTUTORIALHOME = 10;

    private static final int LAYOUT_APPBARMAIN = 11;

    private static final int LAYOUT_DIALOGFABMEASUREMENT = 12;

    private static final int LAYOUT_DIALOGLAYOUTEXITAPP = 13;

    private static final int LAYOUT_DIALOGLAYOUTEXITITERSTITIAL = 14;

    private static final int LAYOUT_DIALOGLAYOUTUPDATEAPP = 15;

    private static final int LAYOUT_DIALOGPREPARINGPHOTO = 16;

    private static final int LAYOUT_DIALOGSUCCESSINAPP = 17;

    private static final int LAYOUT_FRAGMENTSAVEDMEASURE = 18;

    private static final int LAYOUT_ITEMIMAGESLIDER = 19;

    private static final int LAYOUT_TOOLBARMAINNEWAPP = 20;

    /**
     * The initial capacity of 20 matches the 20 entries put below. The table is filled once, when
     * the class is initialized.
     */
    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(20);

    static {
        // Keys are R.layout ids and values are the local indices switched on in getDataBinder. A
        // repeated key would overwrite the earlier index.
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_app_status, LAYOUT_ACTIVITYAPPSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_group, LAYOUT_ACTIVITYGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_importkml, LAYOUT_ACTIVITYIMPORTKML);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_preview_kml, LAYOUT_ACTIVITYPREVIEWKML);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_restorebackup, LAYOUT_ACTIVITYRESTOREBACKUP);
        // The activity_syledex layout maps to the saved-measure index, so its views get an
        // ActivitySavedmeasureBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_syledex, LAYOUT_ACTIVITYSAVEDMEASURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_tutorial_home, LAYOUT_ACTIVITYTUTORIALHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.app_bar_main, LAYOUT_APPBARMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_fab_measurement, LAYOUT_DIALOGFABMEASUREMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_layout_exit_app, LAYOUT_DIALOGLAYOUTEXITAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_layout_exit_iterstitial, LAYOUT_DIALOGLAYOUTEXITITERSTITIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_layout_update_app, LAYOUT_DIALOGLAYOUTUPDATEAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_preparing_photo, LAYOUT_DIALOGPREPARINGPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_success_in_app, LAYOUT_DIALOGSUCCESSINAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.fragment_saved_measure, LAYOUT_FRAGMENTSAVEDMEASURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.item_image_slider, LAYOUT_ITEMIMAGESLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.toolbar_main_new_app, LAYOUT_TOOLBARMAINNEWAPP);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single mapper added below, and a new instance is created on every
        // call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns a binding for a single-root layout and null for an unknown layout id. It throws when
     * the root's tag is missing or names another layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from the table yields 0, so the method skips the switch and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is the layout name in the form "layout/<name>_0". A root with no tag throws
            // RuntimeException before any case runs.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts one exact tag string. Any other tag, even one naming a valid
            // layout, throws IllegalArgumentException quoting the tag received. Example: the
            // activity_home id maps to 3, the tag "layout/activity_home_0" matches, and an
            // ActivityHomeBinding is returned.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAPPSTATUS: {
                    if ("layout/activity_app_status_0".equals(tag)) {
                        return new ActivityAppStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_app_status is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGROUP: {
                    if ("layout/activity_group_0".equals(tag)) {
                        return new ActivityGroupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_group is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYIMPORTKML: {
                    if ("layout/activity_importkml_0".equals(tag)) {
                        return new ActivityImportkmlBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_importkml is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFICATION: {
                    if ("layout/activity_notification_0".equals(tag)) {
                        return new ActivityNotificationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPREVIEWKML: {
                    if ("layout/activity_preview_kml_0".equals(tag)) {
                        return new ActivityPreviewKmlBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview_kml is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRESTOREBACKUP: {
                    if ("layout/activity_restorebackup_0".equals(tag)) {
                        return new ActivityRestorebackupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_restorebackup is invalid. Received: " + tag);
                }
                // The tag and the error message use activity_syledex, while the class built is
                // ActivitySavedmeasureBinding, so all three must change together.
                case  LAYOUT_ACTIVITYSAVEDMEASURE: {
                    if ("layout/activity_syledex_0".equals(tag)) {
                        return new ActivitySavedmeasureBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_syledex is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTUTORIALHOME: {
                    if ("layout/activity_tutorial_home_0".equals(tag)) {
                        return new ActivityTutorialHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tutorial_home is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBARMAIN: {
                    if ("layout/app_bar_main_0".equals(tag)) {
                        return new AppBarMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFABMEASUREMENT: {
                    if ("layout/dialog_fab_measurement_0".equals(tag)) {
                        return new DialogFabMeasurementBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fab_measurement is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLAYOUTEXITAPP: {
                    if ("layout/dialog_layout_exit_app_0".equals(tag)) {
                        return new DialogLayoutExitAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_exit_app is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLAYOUTEXITITERSTITIAL: {
                    if ("layout/dialog_layout_exit_iterstitial_0".equals(tag)) {
                        return new DialogLayoutExitIterstitialBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_exit_iterstitial is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLAYOUTUPDATEAPP: {
                    if ("layout/dialog_layout_update_app_0".equals(tag)) {
                        return new DialogLayoutUpdateAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_update_app is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPREPARINGPHOTO: {
                    if ("layout/dialog_preparing_photo_0".equals(tag)) {
                        return new DialogPreparingPhotoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_preparing_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSUCCESSINAPP: {
                    if ("layout/dialog_success_in_app_0".equals(tag)) {
                        return new DialogSuccessInAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_success_in_app is invalid. Received: " + tag);
                }
                // This case builds FragmentSavedMeasureBindingImpl, the only class here with the
                // Impl suffix, which is constructed directly like the others.
                case  LAYOUT_FRAGMENTSAVEDMEASURE: {
                    if ("layout/fragment_saved_measure_0".equals(tag)) {
                        return new FragmentSavedMeasureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_saved_measure is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMAGESLIDER: {
                    if ("layout/item_image_slider_0".equals(tag)) {
                        return new ItemImageSliderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_slider is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARMAINNEWAPP: {
                    if ("layout/toolbar_main_new_app_0".equals(tag)) {
                        return new ToolbarMainNewAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_main_new_app is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids that this mapper does not know.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null without a lookup. For a known layout, only the first view's
        // tag is checked, and null is returned whatever that tag is, so no binding is ever built
        // from several root views here.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id that a root view's tag names, as in "layout/activity_home_0", or 0 for a tag
     * of no layout here.
     */
    public int getLayoutId(String tag) {
        // A null tag maps to 0 without touching the lookup class.
        if (tag == null) {
            return 0;
        }
        // The first access loads InnerLayoutIdLookup, so the map is built on the first call rather
        // than when this mapper loads. An unknown tag gives null, which becomes 0.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /** These layouts declare no variables, so the only BR id is 0, "_all". */
    public String convertBrIdToString(int localId) {
        // Any nonzero id returns null.
        return localId == 0 ? "_all" : null;
    }

    /**
     * The JVM initializes this holder class, and so fills sKeys, only on first use. Class
     * initialization is thread-safe, so concurrent first calls all see a complete map.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tags checked in getDataBinder, and values are R.layout ids, the
         * reverse direction of INTERNAL_LAYOUT_ID_LOOKUP.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(20);

        static {
            sKeys.put("layout/activity_app_status_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_app_status);
            sKeys.put("layout/activity_group_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_group);
            sKeys.put("layout/activity_home_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_home);
            sKeys.put("layout/activity_importkml_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_importkml);
            sKeys.put("layout/activity_notification_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_notification);
            sKeys.put("layout/activity_preview_kml_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_preview_kml);
            sKeys.put("layout/activity_restorebackup_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_restorebackup);
            // The saved-measure entry uses the activity_syledex tag and id, matching the id table
            // above.
            sKeys.put("layout/activity_syledex_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_syledex);
            sKeys.put("layout/activity_settings_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_settings);
            sKeys.put("layout/activity_tutorial_home_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.activity_tutorial_home);
            sKeys.put("layout/app_bar_main_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.app_bar_main);
            sKeys.put("layout/dialog_fab_measurement_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_fab_measurement);
            sKeys.put("layout/dialog_layout_exit_app_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_layout_exit_app);
            sKeys.put("layout/dialog_layout_exit_iterstitial_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_layout_exit_iterstitial);
            sKeys.put("layout/dialog_layout_update_app_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_layout_update_app);
            sKeys.put("layout/dialog_preparing_photo_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_preparing_photo);
            sKeys.put("layout/dialog_success_in_app_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.dialog_success_in_app);
            sKeys.put("layout/fragment_saved_measure_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.fragment_saved_measure);
            sKeys.put("layout/item_image_slider_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.item_image_slider);
            sKeys.put("layout/toolbar_main_new_app_0", gps.map.location.field.area.measurement.geo.land.distance.calculator.R.layout.toolbar_main_new_app);
        }
    }
}
