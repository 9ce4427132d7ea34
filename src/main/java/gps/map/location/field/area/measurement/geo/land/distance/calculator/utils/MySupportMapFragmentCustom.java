package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * The map fragment that the screens' layouts name: its view is the map's view, and it hands the
 * map to each ready callback on the main thread.
 */
public class MySupportMapFragmentCustom extends Fragment {

    private View mapView;
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new FrameLayout(inflater.getContext());
        mapView.setBackgroundColor(0xFFE8F0E0);
        return mapView;
    }

    /** Hands the map to the callback once the fragment has its view. */
    public void getMapAsync(OnMapReadyCallback callback) {
        mapView.post(() -> {
            if (map == null) map = new GoogleMap(mapView);
            callback.onMapReady(map);
        });
    }
}
