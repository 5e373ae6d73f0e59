// Stand-in for the Google Maps SDK's model.StreetViewPanoramaLocation (where the shown panorama stands).
package com.google.android.gms.maps.model;

public class StreetViewPanoramaLocation {
    public final LatLng position;

    public StreetViewPanoramaLocation(LatLng position) {
        this.position = position;
    }
}
