// Stand-in for Play services' location settings status codes.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {

    /** The user can pass the settings check by turning location on. */
    public static final int RESOLUTION_REQUIRED = 6;

    /** The settings can't be changed to pass the check. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
