/*
 * Holds the current measuring mode and location source in static fields shared by the whole
 * process, both starting at NONE.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

public final class MapState {
    public enum MeasureMode {
        AREA, DISTANCE, POI, NONE
    }

    public enum LocationSource {
        GPS, MANUAL, NONE
    }

    public static MeasureMode measureMode = MeasureMode.NONE;
    public static LocationSource locationSource = LocationSource.NONE;
}
