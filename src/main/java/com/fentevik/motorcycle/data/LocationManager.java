/*
 * Holds one snapshot of the phone's position, read on each start call from the passive provider,
 * which reports only fixes already obtained for other requests. getLastLocation stays null until
 * then, and also when the permission is missing, no location service exists or no fix is known.
 */
package com.fentevik.motorcycle.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

/**
 * This phone's last known position, read when App starts it (only with the location permission).
 */
public class LocationManager {

    private Location lastLocation;

    public Location getLastLocation() {
        return lastLocation;
    }

    public void start(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        android.location.LocationManager manager = ContextCompat.getSystemService(
                context, android.location.LocationManager.class);
        if (manager != null) {
            // A later start overwrites the snapshot, possibly with null.
            lastLocation = manager.getLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER);
        }
    }
}
