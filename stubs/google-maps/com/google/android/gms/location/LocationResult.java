// Stand-in for Google Play services location's LocationResult.
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    private final Location last;

    LocationResult(Location last) {
        this.last = last;
    }

    public Location getLastLocation() {
        return last;
    }
}
