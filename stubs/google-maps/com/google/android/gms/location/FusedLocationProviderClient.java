// Stand-in for Google Play services location's FusedLocationProviderClient: reports the device's position as
// set by the start command or a test through the static setLocation (a WGS84 fix), to each registered
// callback on its looper: once on registering and again on every setLocation. Needs a location permission,
// as the service does.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FusedLocationProviderClient {
    private static final Map<LocationCallback, Handler> callbacks = new LinkedHashMap<>();
    private static Location current;

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Test and start hook: the device's position from now on (null: no fix). */
    public static synchronized void setLocation(Location location) {
        current = location;
        for (Map.Entry<LocationCallback, Handler> e : callbacks.entrySet()) {
            deliver(e.getKey(), e.getValue());
        }
    }

    private static void deliver(LocationCallback callback, Handler handler) {
        if (current != null) {
            Location fix = new Location(current);
            handler.post(() -> callback.onLocationResult(new LocationResult(fix)));
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("location updates require ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        synchronized (FusedLocationProviderClient.class) {
            callbacks.put(callback, handler);
            deliver(callback, handler);
        }
        return new Task<>(null, null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (FusedLocationProviderClient.class) {
            callbacks.remove(callback);
        }
        return new Task<>(null, null);
    }
}
