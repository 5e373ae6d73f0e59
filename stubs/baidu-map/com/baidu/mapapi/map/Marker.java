// Stand-in for the Baidu Map SDK's map.Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Marker extends Overlay {
    private LatLng position;
    private float rotate;
    private final String title;
    private float anchorX, anchorY;
    private BitmapDescriptor icon;

    Marker(List<Overlay> owner, MarkerOptions o) {
        super(owner, o);
        position = o.position;
        rotate = o.rotate;
        title = o.title;
        anchorX = o.anchorX;
        anchorY = o.anchorY;
        icon = o.icon;
    }

    public LatLng getPosition() { return position; }
    /**
     * Setters only store values; unlike the SDK, no marker on screen moves, turns or changes icon.
     */
    public void setPosition(LatLng position) { this.position = position; }
    public float getRotate() { return rotate; }
    public void setRotate(float rotate) { this.rotate = rotate; }
    public String getTitle() { return title; }
    public void setAnchor(float x, float y) { anchorX = x; anchorY = y; }
    public float getAnchorY() { return anchorY; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
}
