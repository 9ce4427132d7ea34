/*
 * Renders a saved measure on the import screen's map and schedules follow-up ImportKmlRunnable
 * posts. run reads activity.map, activity.mapLoaded and the measure's type and pointsnew. It draws
 * an area as a filled polygon, a distance as a polyline or a point as a tinted marker, then frames
 * the camera either at once or from a map-loaded callback. activity.mapLoaded is state shared with
 * the activity: the callbacks here set it to true, and it gates both camera moves and the 2000 ms
 * ImportKmlRunnable posts. Handler() binds to the calling thread's Looper, so run must execute on
 * a thread that has one.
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
 * Draws one saved measure on ImportKMLActivity's map. Unlike SyleDexDrawTask, it also marks
 * the activity when no map controller exists.
 */
class ImportKmlDrawTask(private val activity: ImportKMLActivity, private val measure: ModelSavedMeasure?): Runnable {


    override fun run() {
        val mapController = activity.map
        if (mapController != null) {
            Log.e("setbitmap", "googleMap")
            // Drawing needs the measure, its type and a non-empty point list. A type matching none
            // of area, distance or point, compared without case, leaves the map untouched and
            // registers no listener.
            measure?.let { measure ->
                if (measure.getType() != null && measure.pointsnew != null && measure.pointsnew!!.size > 0) {
                    val points = measure.pointsnew!!

                    // Matching ignores case, so "AREA" or "Area" take this branch. clear() removes
                    // every earlier overlay, so only this measure shows.
                    if (measure.getType().equals("area", ignoreCase = true)) {
                        mapController.clear()

                        val polygonOptions = PolygonOptions()

                        polygonOptions.addAll(points)
                        polygonOptions.strokeWidth(7.0f)
                        // The same ARGB int colours this stroke, the fill below, the polyline and
                        // the marker tint. setAlphaComponent replaces only its alpha byte with 128
                        // of 255, so the fill is about half transparent over the base map.
                        polygonOptions.strokeColor(-8392689)
                        polygonOptions.fillColor(ColorUtils.setAlphaComponent(-8392689, 128))

                        mapController.addPolygon(polygonOptions)

                        // drawMeasure runs only after the shape is on the map, and the point
                        // branch never calls it.
                        activity.drawMeasure(measure)

                        // If the map has not finished loading, framing is deferred to the loaded
                        // callback, because moving the camera before then could use wrong view
                        // bounds.
                        if (activity.mapLoaded) {
                            // The first argument is MyApplication.dpToPx(4f) here, where
                            // SyleDexDrawTask passes a plain 2.
                            MapUtils.moveCamera(MyApplication.dpToPx(4f), points, mapController)
                            Log.e("maploaded ", "area")
                        } else {
                            mapController.setOnMapLoadedCallback(object :
                                GoogleMap.OnMapLoadedCallback {
                                override fun onMapLoaded() {
                                    // The guard lets only the first handler that still sees
                                    // mapLoaded as false flip it and move the camera. activity.map
                                    // is read again here instead of using the captured
                                    // mapController.
                                    if (!activity.mapLoaded) {
                                        activity.mapLoaded = true
                                        Log.e("onmaploaded ", "area")
                                        MapUtils.moveCamera(
                                            MyApplication.dpToPx(4f),
                                            points,
                                            activity.map
                                        )
                                    }

                                }

                            })
                        }

                    } else if (measure.getType().equals("distance", true)) {
                        mapController.clear()

                        val polylineOptions = PolylineOptions()

                        polylineOptions.addAll(points)
                        // Width 13 here, against the polygon's stroke of 7. The Maps API measures
                        // both in screen pixels.
                        polylineOptions.width(13f)
                        polylineOptions.color(-8392689)
                        mapController.addPolyline(polylineOptions)

                        activity.drawMeasure(measure)

                        if (activity.mapLoaded) {
                            MapUtils.moveCamera(MyApplication.dpToPx(4f), points, mapController)
                            Log.e("maploaded ", "distance")
                        } else {
                            mapController.setOnMapLoadedCallback(object :
                                GoogleMap.OnMapLoadedCallback {
                                override fun onMapLoaded() {
                                    if (!activity.mapLoaded) {
                                        activity.mapLoaded = true
                                        Log.e("onmaploaded ", "distance")
                                        MapUtils.moveCamera(
                                            MyApplication.dpToPx(4f),
                                            points,
                                            activity.map
                                        )
                                    }

                                }

                            })
                        }
                    } else if (measure.getType().equals("point", true)) {
                        mapController.clear()

                            // Only points[0] is used. For a point measure holding three
                            // coordinates, the other two are ignored.
                            val markerOptions = MarkerOptions()
                                .position(points[0])

                            val vectorDrawable =
                                activity.resources.getDrawable(R.drawable.ic_snap_shot_marker)
                            MyApplication.tintDrawable(vectorDrawable, -8392689)

                            markerOptions.icon(MyApplication.createMarkerIcon(vectorDrawable))

                            markerOptions.alpha(1f)

                            mapController.addMarker(markerOptions)

                            // A point is centred with moveToLatLng instead of being fitted with
                            // moveCamera, since a single coordinate has no bounds.
                            if (activity.mapLoaded) {
                                MapUtils.moveToLatLng(mapController, points[0])
                            } else {
                                mapController.setOnMapLoadedCallback(object :
                                    GoogleMap.OnMapLoadedCallback {
                                    override fun onMapLoaded() {
                                        if (!activity.mapLoaded) {
                                            activity.mapLoaded = true
                                            if (points != null && points.size > 0) {
                                                MapUtils.moveToLatLng(
                                                    activity.map,
                                                    points[0]
                                                )
                                            }
                                        }
                                    }

                                })
                            }

                            // This reads the flag after the block above. If the map had not
                            // loaded, the deferred callback has not run yet, so this branch posts
                            // no ImportKmlRunnable on this call.
                            if (activity.mapLoaded) {
                                Log.e("TAG", "takeSnapShot: ")
                                Handler().postDelayed(
                                    ImportKmlRunnable(
                                        activity,
                                        measure
                                    ), 2000
                                )
                            }
                    }

                    // Camera-change follow-ups exist only for distances and areas.
                    // setOnCameraChangeListener replaces a listener from an earlier run instead of
                    // adding another, so repeated runs do not stack listeners.
                    if (measure.getType().equals("distance", true) || measure.getType().equals(
                            "area",
                            true
                        )
                    ) {
                        mapController.setOnCameraChangeListener(object :
                            GoogleMap.OnCameraChangeListener {
                            override fun onCameraChange(cameraPosition: CameraPosition) {
                                Log.e("onCameraChange", "onCameraChange: ")
                                // A target of exactly (0.0, 0.0) posts nothing. Any other change
                                // posts a fresh runnable, so a pan that fires three changes queues
                                // three runs, each 2000 ms after its own change.
                                if (cameraPosition.target != LatLng(0.0, 0.0)) {
                                    Log.e("onCameraChange", "onCameraChange: equal")

                                    // Changes reported before mapLoaded becomes true schedule
                                    // nothing. Once the loaded callback has set the flag, later
                                    // changes do schedule runs.
                                    if (activity.mapLoaded) {
                                        Log.e("TAG", "takeSnapShot: ")
                                        Handler().postDelayed(
                                            ImportKmlRunnable(
                                                activity,
                                                measure
                                            ), 2000
                                        )
                                    }

                                }
                            }

                        })
                    }
                }


            }
        } else {
            activity.mapAvailable = false
            activity.mapFailed = true
            Log.e("setbitmap", "nogoogleMap")
        }

    }

}
