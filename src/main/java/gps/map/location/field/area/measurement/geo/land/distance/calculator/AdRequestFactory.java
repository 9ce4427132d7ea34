package gps.map.location.field.area.measurement.geo.land.distance.calculator;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the request that every Google ad load sends.
 */
public final class AdRequestFactory {

    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
