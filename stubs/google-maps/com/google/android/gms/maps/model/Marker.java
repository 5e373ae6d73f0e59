// Stand-in for the Google Maps SDK's model.Marker: keeps what it was given; the map that made it keeps it
// until remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker extends Shape {
    private LatLng position;
    private float rotation;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;

    public Marker(List<Object> owner, MarkerOptions o) {
        super(owner, o.zIndex, o.visible);
        position = o.position;
        rotation = o.rotation;
        title = o.title;
        snippet = o.snippet;
        icon = o.icon;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    /**
     * Ignored here, while the SDK moves which point of the icon sits at the position.
     */
    public void setAnchor(float u, float v) { }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public BitmapDescriptor getIcon() { return icon; }
    public void showInfoWindow() { infoWindowShown = title != null; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
