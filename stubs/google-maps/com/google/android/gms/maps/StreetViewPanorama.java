// Stand-in for the Google Maps SDK's StreetViewPanorama: a blank panorama that stands wherever it is asked
// to and tells the change listener so.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class StreetViewPanorama {
    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    private OnStreetViewPanoramaChangeListener listener;
    private StreetViewPanoramaLocation location;

    StreetViewPanorama() {
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        this.listener = listener;
    }

    public void setPosition(LatLng position) {
        location = new StreetViewPanoramaLocation(position);
        if (listener != null) {
            listener.onStreetViewPanoramaChange(location);
        }
    }

    public StreetViewPanoramaLocation getLocation() {
        return location;
    }
}
