// Stand-in for Play services' location settings response: what a passed settings check hands on.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
}
