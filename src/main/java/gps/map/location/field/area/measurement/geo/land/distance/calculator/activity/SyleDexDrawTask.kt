/*
 * Renders a saved measure on the SyleDexActivity map and schedules LoadMeasureRunnable follow-ups.
 * run draws an area as a filled polygon, a distance as a polyline or a point as a tinted marker.
 * It then frames the camera at once or from a map-loaded callback keyed on activity.mapLoaded, and
 * for distances and areas it installs a camera-change listener. When activity.map is null, run
 * returns without drawing or changing any activity flag. Runnables are posted through Handler(),
 * which needs a Looper on the calling thread.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity

import android.os.Handler
import android.util.Log
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure
import util.MapUtils

/**
 * The measure may be null, and run then does nothing.
 */
class SyleDexDrawTask(
    private val activity: SyleDexActivity,
    private val measure: ModelSavedMeasure?
) : Runnable {

    override fun run() {

        activity.map?.let { mapController ->

            measure?.let { measure ->

                if (measure.pointsnew != null && measure.pointsnew!!.size > 0) {

                    // pointsnew is checked before the type. A measure with points but a null type
                    // gets past here, matches none of the branches below and is also skipped by
                    // the listener check at the end.
                    val points = measure.pointsnew!!

                    if (measure.type != null && measure.getType().equals("area", ignoreCase = true)) {

                        // clear() drops overlays from any earlier run, so only this measure is
                        // left on the map.
                        mapController.clear()

                        val polygonOptions = PolygonOptions()
                        polygonOptions.addAll(points)
                        polygonOptions.strokeWidth(7.0f)
                        polygonOptions.strokeColor(-8392689)
                        // The fill keeps the stroke's colour with its alpha byte set to 128 of
                        // 255, about half transparent.
                        polygonOptions.fillColor(ColorUtils.setAlphaComponent(-8392689, 128))

                        mapController.addPolygon(polygonOptions)

                        activity.drawMeasure(measure)

                        // The deferred path comes first here because of the negated test. Loaded
                        // and unloaded maps take the same two routes as in ImportKmlDrawTask.
                        if (!activity.mapLoaded) {

                            mapController.setOnMapLoadedCallback(
                                object : GoogleMap.OnMapLoadedCallback {
                                    override fun onMapLoaded() {
                                        // Only the first callback that finds mapLoaded false sets
                                        // it and frames the points, and it reads activity.map as
                                        // it is at that moment.
                                        if (!activity.mapLoaded) {
                                            activity.mapLoaded = true
                                            MapUtils.moveCamera(
                                                2,
                                                points,
                                                activity.map
                                            )
                                        }

                                    }

                                })

                        } else {
                            MapUtils.moveCamera(
                                2,
                                points,
                                mapController
                            )
                        }

                    } else if (measure.type != null && measure.getType().equals("distance", true)) {
                        mapController.clear()

                        val polylineOptions = PolylineOptions()

                        polylineOptions.addAll(points)
                        // The line is 13 screen pixels wide, which is thicker than the polygon's
                        // stroke of 7.
                        polylineOptions.width(13f)
                        polylineOptions.color(-8392689)
                        mapController.addPolyline(polylineOptions)

                        activity.drawMeasure(measure)

                        if (!activity.mapLoaded) {
                            mapController.setOnMapLoadedCallback(object :
                                GoogleMap.OnMapLoadedCallback {
                                override fun onMapLoaded() {
                                    if (!activity.mapLoaded) {
                                        activity.mapLoaded = true
                                        MapUtils.moveCamera(
                                            2,
                                            points,
                                            activity.map
                                        )
                                    }
                                }

                            })
                        } else {
                            MapUtils.moveCamera(
                                2,
                                points,
                                mapController
                            )
                        }

                    } else if (measure.type != null && measure.getType().equals("point", true)) {
                        mapController.clear()

                            // Only the first coordinate becomes the marker position, and any
                            // further points are ignored.
                            val markerOptions = MarkerOptions()
                                .position(points[0])

                            val vectorDrawable = activity.resources.getDrawable(R.drawable.ic_snap_shot_marker)
                            MyApplication.tintDrawable(vectorDrawable, -8392689)
                            markerOptions.icon(MyApplication.createMarkerIcon(vectorDrawable))
                            markerOptions.alpha(1f)
                            mapController.addMarker(markerOptions)

                            // moveToLatLng centres on one coordinate instead of fitting bounds.
                            if (activity.mapLoaded) {
                                MapUtils.moveToLatLng(mapController, points[0])
                            } else {
                                mapController.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
                                    override fun onMapLoaded() {
                                        if (!activity.mapLoaded) {
                                            activity.mapLoaded = true
                                            if (points.isNotEmpty()) {
                                                MapUtils.moveToLatLng(
                                                    activity.map,
                                                    points[0]
                                                )
                                            }
                                        }
                                    }

                                })
                            }

                            // This is posted whether or not the map has loaded. A point measure
                            // therefore schedules exactly one LoadMeasureRunnable, 2000 ms later,
                            // on every run.
                            Handler().postDelayed(
                                LoadMeasureRunnable(
                                    activity,
                                    measure
                                ), 2000
                            )

                    }

                    // Point measures get no listener. setOnCameraChangeListener replaces the
                    // listener from an earlier run instead of adding a second one.
                    if (measure.getType() != null && (measure.getType().equals("distance", true) || measure.getType().equals("area", true))) {
                        mapController.setOnCameraChangeListener(object :
                            GoogleMap.OnCameraChangeListener {
                            override fun onCameraChange(cameraPosition: CameraPosition) {
                                Log.e("TAG", "onCameraChange: ")
                                // A callback where cameraPosition.target equals LatLng(0.0, 0.0) posts
                                // nothing. Every other callback schedules its own
                                // LoadMeasureRunnable, so several camera changes queue several
                                // runs.
                                if (cameraPosition.target != LatLng(0.0, 0.0)) {
                                    Log.e("TAG", "onCameraChange: equal")

                                    // There is no mapLoaded check here, so camera changes reported
                                    // before the map finishes loading also schedule runs.
                                    Handler().postDelayed(
                                        LoadMeasureRunnable(
                                            activity,
                                            measure
                                        ), 2000
                                    )

                                }

                            }

                        })
                    }
                }
            }

        }

    }

}
