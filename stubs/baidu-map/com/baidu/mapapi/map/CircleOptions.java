// Stand-in for the Baidu Map SDK's map.CircleOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class CircleOptions extends OverlayOptions {
    LatLng center;
    int fillColor, radius;
    Stroke stroke;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    public CircleOptions fillColor(int color) { fillColor = color; return this; }
    public CircleOptions stroke(Stroke stroke) { this.stroke = stroke; return this; }
    public CircleOptions radius(int radius) { this.radius = radius; return this; }
    public CircleOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public CircleOptions visible(boolean visible) { this.visible = visible; return this; }
    public CircleOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }

    @Override
    Overlay create(List<Overlay> owner) {
        return new Circle(owner, this);
    }
}
