/*
 * Declares an interface with no members, so implementing it adds nothing to a class.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

public interface Tag {
}
