/*
 * Background loop that keeps the home map panning while a marker is being moved. Each round it
 * posts one UI task and then waits out the rest of the period. The task scrolls the camera by a
 * fraction of moveOffset, projects centerPoint back to a map position and moves moveMarker there.
 * isMoveThreadRunning is raised while the loop lives and lowered when it ends.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;


final class MapUpdateThread extends Thread {
    final HomeActivity activity;

    MapUpdateThread(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // Scrolls the map and moves the marker to the screen point about every 350 ms while moving is on
    @Override
    public final void run() {
        this.activity.isMoveThreadRunning = true;
        // isMoving is checked only at the top of each round; the posted task checks it again
        // before moving the marker, so a task queued just before moving stops leaves the marker
        // alone.
        while (this.activity.isMoving) {
            long currentTimeMillis = System.currentTimeMillis();
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MapUpdateThread.this.activity.isMapReady) {
                        // Offsets are divided by 200 each round; for example, an offset of (400,
                        // -200) scrolls the camera by (2, -1) pixels.
                        MapUpdateThread.this.activity.map.moveCamera(CameraUpdateFactory.scrollBy(activity.moveOffset.getX() / 200, activity.moveOffset.getY() / 200));
                    }
                    // The position is projected after the scroll, so the marker tracks the same
                    // screen point while the map slides under it.
                    LatLng position = MapUpdateThread.this.activity.map.getProjection().fromScreenLocation(MapUpdateThread.this.activity.centerPoint);
                    if (MapUpdateThread.this.activity.isMoving && MapUpdateThread.this.activity.moveMarker != null) {
                        MapUpdateThread.this.activity.moveMarker.setPosition(position);
                        MapUpdateThread.this.activity.onMarkerMoved(MapUpdateThread.this.activity.moveMarker);
                    }
                }
            });
            // Timing starts before the task is posted, and posting does not wait for it to run. If
            // posting took 5 ms, the thread sleeps 345 ms; if 350 ms or more has already passed,
            // it skips sleeping.
            long remaining = 350L - (System.currentTimeMillis() - currentTimeMillis);
            if (remaining > 0) {
                try {
                    Thread.sleep(remaining);
                } catch (InterruptedException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }
        this.activity.isMoveThreadRunning = false;
    }
}
