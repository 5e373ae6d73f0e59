// Stand-in for the Baidu Map SDK's map.Overlay: what markers and shapes share; the map that made it keeps it
// until remove().
package com.baidu.mapapi.map;

import android.os.Bundle;

import java.util.List;

public abstract class Overlay {
    private final List<Overlay> owner;
    private Bundle extraInfo;
    private int zIndex;
    private boolean visible;

    Overlay(List<Overlay> owner, OverlayOptions options) {
        this.owner = owner;
        this.extraInfo = options.extraInfo;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        owner.add(this);
    }

    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }
    public int getZIndex() { return zIndex; }
    public void setZIndex(int zIndex) { this.zIndex = zIndex; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public void remove() {
        owner.remove(this);
    }
}
