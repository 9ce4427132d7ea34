package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

import java.util.ArrayList;

/**
 * Rebuilds the saved-measure overlays. It clears the selection and the old overlays, then draws
 * each shown measure as a polygon, polyline or marker according to its type.
 */
public final class RedrawMeasuresRunnable implements Runnable {
    public final HomeActivity activity;

    public RedrawMeasuresRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity activity = this.activity;
        // 8 is View.GONE.
        activity.binding.content.adView.setVisibility(8);
        // selectedIndex is set to -1 before drawing, and i starts at 0. So every shape below gets
        // the unselected style: width 6 and the tinted marker.
        activity.selectedIndex = -1;
        activity.selectedPolygon = null;
        activity.selectedPolyline = null;
        activity.selectedMarker = null;
        ArrayList arrayList = activity.overlays;
        if (!arrayList.isEmpty()) {
            for (b7.c_2 overlay : (ArrayList<b7.c_2>) arrayList) {
                overlay.d();
            }
            arrayList.clear();
        }
        ArrayList arrayList2 = activity.savedMeasures;
        if (!arrayList2.isEmpty()) {
            // One scratch list is reused for every measure and cleared before each fill.
            ArrayList arrayList3 = new ArrayList();
            for (int i = 0; i < arrayList2.size(); i++) {
                ModelSavedMeasure modelSyleDex = (ModelSavedMeasure) arrayList2.get(i);
                if (modelSyleDex.isShow()) {
                    ModelSavedMeasure modelSyleDex2 = activity.currentMeasure;
                    // The measure whose id matches currentMeasure is not drawn here.
                    if (modelSyleDex2 == null || modelSyleDex2.getId() != modelSyleDex.getId()) {
                        arrayList3.clear();
                        arrayList3.addAll(modelSyleDex.getPointsnew());
                        // A measure with no points draws nothing.
                        if (!arrayList3.isEmpty()) {
                            // Each type is drawn only when its pref is true: "savedareastate",
                            // "saveddistancestate" or "savedpoistate". Type names match
                            // case-insensitively.
                            if (modelSyleDex.getType().equalsIgnoreCase("area") && (Boolean) MyApplication.getInstance().getPreference(Boolean.TRUE, "savedareastate")) {
                                PolygonOptions polygonOptions = new PolygonOptions();
                                polygonOptions.k0(arrayList3);
                                polygonOptions.n0(i != activity.selectedIndex ? 6.0f : 11.0f);
                                polygonOptions.m0(modelSyleDex.getGroupcolor());
                                polygonOptions.l0(androidx.core.graphics.a_2.e(modelSyleDex.getGroupcolor(), 117));
                                b7.d_2 mapPolygon = activity.mapController.b(polygonOptions);
                                mapPolygon.c();
                                // i is the position in savedMeasures, the same index the click
                                // listeners check against savedMeasures.size(), so the two must
                                // stay in step.
                                mapPolygon.e(Integer.valueOf(i));
                                activity.polygons.add(mapPolygon);
                            } else if (modelSyleDex.getType().equalsIgnoreCase("distance") && (Boolean) MyApplication.getInstance().getPreference(Boolean.TRUE, "saveddistancestate")) {
                                PolylineOptions polylineOptions = new PolylineOptions();
                                polylineOptions.k0(arrayList3);
                                polylineOptions.m0(i != activity.selectedIndex ? 6.0f : 10.0f);
                                polylineOptions.l0(modelSyleDex.getGroupcolor());
                                b7.e_2 mapPolyline = activity.mapController.c(polylineOptions);
                                mapPolyline.c();
                                mapPolyline.e(Integer.valueOf(i));
                                activity.polylines.add(mapPolyline);
                            } else if (modelSyleDex.getType().equalsIgnoreCase("point") && (Boolean) MyApplication.getInstance().getPreference(Boolean.TRUE, "savedpoistate")) {
                                MarkerOptions markerOptions = new MarkerOptions();
                                // A point measure uses only its first coordinate.
                                markerOptions.n0((LatLng) arrayList3.get(0));
                                // The title carries the list index; for example, the fourth
                                // measure gets "savedPoint_3".
                                markerOptions.o0("savedPoint_" + i);
                                markerOptions.l0(false);
                                b7.b_2 markerIcon;
                                if (i == activity.selectedIndex) {
                                    markerIcon = MyApplication.getMarkerIcon(activity, R.drawable.ic_saved_point_selected_marker);
                                } else {
                                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_saved_point_marker);
                                    MyApplication.tintDrawable(drawable, modelSyleDex.getGroupcolor());
                                    markerIcon = MyApplication.createMarkerIcon(drawable);
                                }
                                markerOptions.m0(markerIcon);
                                activity.markers.add(activity.mapController.a(markerOptions));
                            }
                        }
                    }
                }
            }
        }
    }
}
