// Stand-in for the Google Maps SDK's GoogleMapOptions (the start camera and map type are used; gesture flags kept).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Each chained setter stores its value in a package field and returns this; MapView hands these
 * options, or defaults when null, to its GoogleMap.
 */
public final class GoogleMapOptions {
    CameraPosition camera;
    int mapType = GoogleMap.MAP_TYPE_NORMAL;
    boolean rotateGestures = true, scrollGestures = true, tiltGestures = true, zoomGestures = true;
    boolean zoomControls = true, compass = true, mapToolbar = true;

    public GoogleMapOptions camera(CameraPosition camera) { this.camera = camera; return this; }
    public GoogleMapOptions mapType(int mapType) { this.mapType = mapType; return this; }
    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; return this; }
    public GoogleMapOptions scrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; return this; }
    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; return this; }
    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; return this; }
    public GoogleMapOptions zoomControlsEnabled(boolean enabled) { zoomControls = enabled; return this; }
    public GoogleMapOptions compassEnabled(boolean enabled) { compass = enabled; return this; }
    public GoogleMapOptions mapToolbarEnabled(boolean enabled) { mapToolbar = enabled; return this; }
}
