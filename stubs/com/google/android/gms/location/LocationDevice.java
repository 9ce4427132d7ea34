// Stand-in for Play services' location and location settings clients. A device's location comes from the
// device: this one, one per application, delivers the location and the settings state that a test sets.
package com.google.android.gms.location;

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
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocationDevice {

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

    /** Passes with a LocationSettingsResponse, or fails with an ApiException carrying the status a test set. */
    public Task<LocationSettingsResponse> checkSettings() {
        int status = settingsStatus;
        return Tasks.call(executor, () -> {
            if (status == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                throw new ResolvableApiException(status, PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE));
            } else if (status != 0) {
                throw new ApiException(status);
            }
            return new LocationSettingsResponse();
        });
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

    /** The status code of the next settings checks: 0 passes, LocationSettingsStatusCodes fail. */
    public void setSettingsStatus(int status) {
        settingsStatus = status;
    }
}
