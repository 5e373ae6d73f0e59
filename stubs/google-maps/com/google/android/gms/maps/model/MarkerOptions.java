// Stand-in for the Google Maps SDK's model.MarkerOptions.
package com.google.android.gms.maps.model;

/**
 * Chained setters store each value in a package field and return this; defaults put the anchor at
 * bottom centre (0.5, 1), fully opaque and visible.
 */
public final class MarkerOptions {
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f, alpha = 1f, rotation, infoWindowAnchorU = 0.5f, infoWindowAnchorV, zIndex;
    LatLng position;
    String title, snippet;
    boolean flat, visible = true;

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
    public MarkerOptions infoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
}
