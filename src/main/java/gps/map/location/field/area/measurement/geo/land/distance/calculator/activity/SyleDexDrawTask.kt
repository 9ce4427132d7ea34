package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity

import android.os.Handler
import android.util.Log
import androidx.core.graphics.a_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure
import util.MapUtils
import z6.c_2

class SyleDexDrawTask(
    private val activity: SyleDexActivity,
    private val measure: ModelSavedMeasure?
) : Runnable {

    /**
     * Nothing is drawn when mapController or measure is null, or when pointsnew is null or empty,
     * so points always has at least one element below.
     */
    override fun run() {

        activity.mapController?.let { mapController ->

            measure?.let { measure ->

                if (measure.pointsnew != null && measure.pointsnew!!.size > 0) {

                    val points = measure.pointsnew!!

                    // Type matching ignores case. A type other than area, distance or point still
                    // reaches the camera-listener check below but draws nothing.
                    if (measure.type != null && measure.getType().equals("area", ignoreCase = true)) {

                        mapController.e()

                        val polygonOptions = PolygonOptions()
                        polygonOptions.k0(points)
                        polygonOptions.n0(7.0f)
                        polygonOptions.m0(-8392689)
                        polygonOptions.l0(a_2.e(-8392689, 128))

                        mapController.b(polygonOptions)

                        activity.drawMeasure(measure)

                        // If the map has not loaded yet, the camera move waits for the callback.
                        // The mapLoaded check inside stops a repeated callback from moving the
                        // camera again. Setting the flag makes later draws move the camera at
                        // once.
                        if (!activity.mapLoaded) {

                            mapController.n(
                                object : c_2.d_2 {
                                    override fun a() {
                                        if (!activity.mapLoaded) {
                                            activity.mapLoaded = true
                                            MapUtils.moveCamera(
                                                2,
                                                points,
                                                activity.mapController
                                            )
                                        }

                                    }

                                })

                        } else {
                            // The map is already loaded, so the camera moves now, with the same
                            // first argument 2 that the callback uses.
                            MapUtils.moveCamera(
                                2,
                                points,
                                mapController
                            )
                        }

                    } else if (measure.type != null && measure.getType().equals("distance", true)) {
                        mapController.e()

                        val polylineOptions = PolylineOptions()

                        polylineOptions.k0(points)
                        polylineOptions.m0(13f)
                        polylineOptions.l0(-8392689)
                        mapController.c(polylineOptions)

                        activity.drawMeasure(measure)

                        if (!activity.mapLoaded) {
                            mapController.n(object :
                                c_2.d_2 {
                                override fun a() {
                                    if (!activity.mapLoaded) {
                                        activity.mapLoaded = true
                                        MapUtils.moveCamera(
                                            2,
                                            points,
                                            activity.mapController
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
                        mapController.e()

                            // Only points[0] is used for a point measure, and any further points
                            // are ignored.
                            val markerOptions = MarkerOptions()
                                .n0(points[0])

                            val vectorDrawable = activity.resources.getDrawable(R.drawable.ic_snap_shot_marker)
                            MyApplication.tintDrawable(vectorDrawable, -8392689)
                            markerOptions.m0(MyApplication.createMarkerIcon(vectorDrawable))
                            markerOptions.k0(1f)
                            mapController.a(markerOptions)

                            if (activity.mapLoaded) {
                                MapUtils.moveToLatLng(mapController, points[0])
                            } else {
                                mapController.n(object : c_2.d_2 {
                                    override fun a() {
                                        if (!activity.mapLoaded) {
                                            activity.mapLoaded = true
                                            if (points.isNotEmpty()) {
                                                MapUtils.moveToLatLng(
                                                    activity.mapController,
                                                    points[0]
                                                )
                                            }
                                        }
                                    }

                                })
                            }

                            // For a point, LoadMeasureRunnable is always scheduled 2000 ms later,
                            // whether or not the map has loaded.
                            Handler().postDelayed(
                                LoadMeasureRunnable(
                                    activity,
                                    measure
                                ), 2000
                            )

                    }

                    // For area and distance, LoadMeasureRunnable is scheduled from the camera
                    // listener instead, so it waits for a camera change.
                    if (measure.getType() != null && (measure.getType().equals("distance", true) || measure.getType().equals("area", true))) {
                        mapController.l(object :
                            c_2.b_2 {
                            override fun a(cameraPosition: CameraPosition) {
                                Log.e("TAG", "onCameraChange: ")
                                // A callback where cameraPosition.a equals LatLng(0.0, 0.0) posts
                                // nothing. Every other callback schedules its own
                                // LoadMeasureRunnable, so several camera changes queue several
                                // runs.
                                if (cameraPosition.a != LatLng(0.0, 0.0)) {
                                    Log.e("TAG", "onCameraChange: equal")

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
