/*
 * Builds a map marker's info window contents, showing the marker's latitude and longitude on two
 * lines under localized labels.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

import java.lang.ref.WeakReference;

public final class LatLongInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * Held weakly so that the adapter, once set on a map, does not keep the activity alive.
     */
    private WeakReference<Context> contextRef;

    public View getInfoContents(Marker marker) {
        Context context = contextRef.get();
        if (context == null) {
            // Returning null makes the map fall back to its default info window contents.
            return null;
        }
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_latlong_infowindow, null);
        ((TextView) view.findViewById(R.id.name)).setText(context.getString(R.string.lat_) + MyApplication.formatCoordinate(8, marker.getPosition().latitude) + "\n" + context.getString(R.string.long_) + MyApplication.formatCoordinate(8, marker.getPosition().longitude));
        return view;
    }

    public LatLongInfoWindowAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
}
