// Stand-in for Google Maps' UI settings: the map's own controls, which GoogleMap.getUiSettings() hands out.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled;

    /** Whether the control that brings the camera to the device's location shows. */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
