// Stand-in for Play services' location and location settings clients. A device's location comes from the
// device: this one, one per application, delivers the location and the settings state that a test sets.
package y6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.TaskResult;
import tasks.TaskRunner;

public final class LocationDevice {

    /** The status code of a settings check that the user can pass by turning location on. */
    public static final int RESOLUTION_REQUIRED = 6;

    private static final Map<Context, LocationDevice> DEVICES = new WeakHashMap<>();

    private final Context context;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<LocationListener> listeners = new ArrayList<>();
    private Location location;
    private int settingsStatus;

    private LocationDevice(Context context) {
        this.context = context;
    }

    public static synchronized LocationDevice of(Context context) {
        return DEVICES.computeIfAbsent(context.getApplicationContext(), LocationDevice::new);
    }

    /** Passes with a d_2, or fails with an ApiException carrying the status a test set. */
    public TaskResult<d_2> checkSettings() {
        int status = settingsStatus;
        return TaskRunner.call(() -> {
            if (status == RESOLUTION_REQUIRED) {
                Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                throw new ResolvableApiException(status, PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE));
            } else if (status != 0) {
                throw new ApiException(status);
            }
            return new d_2();
        }, executor);
    }

    /** The listener hears every new location, starting with the current one if there is one. */
    public void requestUpdates(LocationListener listener) {
        listeners.add(listener);
        Location current = location;
        if (current != null) mainThread.post(() -> listener.onLocationChanged(current));
    }

    public void removeUpdates(LocationListener listener) {
        listeners.remove(listener);
    }

    public Location getLastLocation() {
        return location;
    }

    /** The device is now at that place; the listeners hear of it. */
    public void setLocation(double latitude, double longitude) {
        location = new Location("device");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        for (LocationListener listener : new ArrayList<>(listeners)) listener.onLocationChanged(location);
    }

    /** The status code of the next settings checks: 0 passes, RESOLUTION_REQUIRED (6), 8502, ... fail. */
    public void setSettingsStatus(int status) {
        settingsStatus = status;
    }
}
