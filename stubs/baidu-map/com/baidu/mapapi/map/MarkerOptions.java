// Stand-in for the Baidu Map SDK's map.MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class MarkerOptions extends OverlayOptions {
    BitmapDescriptor icon;
    /**
     * Alpha and flat are stored but never passed to Marker, whereas the SDK draws the marker with
     * them.
     */
    float anchorX = 0.5f, anchorY = 1f, alpha = 1f, rotate;
    LatLng position;
    String title;
    boolean flat;

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions anchor(float x, float y) { anchorX = x; anchorY = y; return this; }
    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public MarkerOptions rotate(float rotate) { this.rotate = rotate; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
    public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    public MarkerOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }

    @Override
    Overlay create(List<Overlay> owner) {
        if (icon == null || position == null) {
            throw new IllegalArgumentException("marker's icon and position can not be null");
        }
        return new Marker(owner, this);
    }
}
