/*
 * Rebuilds the saved-measure overlays on the map. It hides the ad view, resets the selection,
 * removes existing markers, then walks savedMeasures. Each shown measure other than the current
 * one is drawn as a polygon, polyline or marker, according to its type and that type's display
 * preference. Shapes carry their list index, as a tag or in a marker title, so the click listeners
 * can map a tap back to the measure.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;

import java.util.ArrayList;

public final class RedrawMeasuresRunnable implements Runnable {
    public final HomeActivity activity;

    public RedrawMeasuresRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity activity = this.activity;
        activity.binding.content.adView.setVisibility(View.GONE);
        activity.selectedIndex = -1;
        activity.selectedPolygon = null;
        activity.selectedPolyline = null;
        activity.selectedMarker = null;
        // Only the marker list is removed and cleared here; the polygons and polylines lists are
        // only appended to below.
        ArrayList<Marker> arrayList = activity.markers;
        if (!arrayList.isEmpty()) {
            for (Marker overlay : arrayList) {
                overlay.remove();
            }
            arrayList.clear();
        }
        ArrayList arrayList2 = activity.savedMeasures;
        if (!arrayList2.isEmpty()) {
            // One scratch list is reused for every measure and cleared before each fill, so points
            // from an earlier measure never carry into the next one.
            ArrayList arrayList3 = new ArrayList();
            for (int i = 0; i < arrayList2.size(); i++) {
                ModelSavedMeasure measure = (ModelSavedMeasure) arrayList2.get(i);
                if (measure.isShow()) {
                    ModelSavedMeasure currentMeasure = activity.currentMeasure;
                    // The measure whose id matches currentMeasure is skipped; when currentMeasure
                    // is null, no shown measure is skipped.
                    if (currentMeasure == null || currentMeasure.getId() != measure.getId()) {
                        arrayList3.clear();
                        arrayList3.addAll(measure.getPointsnew());
                        // A measure with no points draws nothing, which also keeps the get(0) used
                        // for point markers from running on an empty list.
                        if (!arrayList3.isEmpty()) {
                            // Type is matched ignoring case, and each type has its own preference
                            // defaulting to TRUE, so overlays appear unless that preference is
                            // stored as false. A type other than area, distance or point draws
                            // nothing.
                            if (measure.getType().equalsIgnoreCase("area") && (Boolean) MyApplication.getInstance().getPreference(Boolean.TRUE, "savedareastate")) {
                                PolygonOptions polygonOptions = new PolygonOptions();
                                polygonOptions.addAll(arrayList3);
                                polygonOptions.strokeWidth(i != activity.selectedIndex ? 6.0f : 11.0f);
                                polygonOptions.strokeColor(measure.getGroupcolor());
                                // The fill reuses the group color with alpha 117 of 255, about 46%
                                // opaque, while the stroke keeps the color as given.
                                polygonOptions.fillColor(ColorUtils.setAlphaComponent(measure.getGroupcolor(), 117));
                                Polygon mapPolygon = activity.map.addPolygon(polygonOptions);
                                mapPolygon.setClickable(true);
                                // The tag is the loop index i into savedMeasures;
                                // PolygonClickListener reads it back and checks it against the
                                // list size.
                                mapPolygon.setTag(Integer.valueOf(i));
                                activity.polygons.add(mapPolygon);
                            } else if (measure.getType().equalsIgnoreCase("distance") && (Boolean) MyApplication.getInstance().getPreference(Boolean.TRUE, "saveddistancestate")) {
                                PolylineOptions polylineOptions = new PolylineOptions();
                                polylineOptions.addAll(arrayList3);
                                polylineOptions.width(i != activity.selectedIndex ? 6.0f : 10.0f);
                                polylineOptions.color(measure.getGroupcolor());
                                Polyline mapPolyline = activity.map.addPolyline(polylineOptions);
                                mapPolyline.setClickable(true);
                                // Same index tag as for polygons, read back by
                                // PolylineClickListener.
                                mapPolyline.setTag(Integer.valueOf(i));
                                activity.polylines.add(mapPolyline);
                            } else if (measure.getType().equalsIgnoreCase("point") && (Boolean) MyApplication.getInstance().getPreference(Boolean.TRUE, "savedpoistate")) {
                                MarkerOptions markerOptions = new MarkerOptions();
                                // A point measure uses only its first point; any further points in
                                // its list are ignored.
                                markerOptions.position((LatLng) arrayList3.get(0));
                                // Markers carry their index in the title instead of a tag, for
                                // example savedPoint_3 for the measure at index 3.
                                markerOptions.title("savedPoint_" + i);
                                markerOptions.draggable(false);
                                BitmapDescriptor markerIcon;
                                if (i == activity.selectedIndex) {
                                    markerIcon = MyApplication.getMarkerIcon(activity, R.drawable.ic_saved_point_selected_marker);
                                } else {
                                    // The plain marker drawable is tinted with the group color
                                    // before it is turned into the marker icon.
                                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_saved_point_marker);
                                    MyApplication.tintDrawable(drawable, measure.getGroupcolor());
                                    markerIcon = MyApplication.createMarkerIcon(drawable);
                                }
                                markerOptions.icon(markerIcon);
                                // Only markers are tracked in activity.markers, which is why the
                                // next run can remove them at the start.
                                activity.markers.add(activity.map.addMarker(markerOptions));
                            }
                        }
                    }
                }
            }
        }
    }
}
