// Stand-in part of the Google Maps SDK: what the stand-in's markers, circles, polygons and polylines share
// (z-index, tag, visibility, removal from the map that keeps them). Not a class of the SDK's API.
package com.google.android.gms.maps.model;

import java.util.List;

abstract class Shape {
    private final List<Object> owner;
    private float zIndex;
    private Object tag;
    private boolean visible;

    Shape(List<Object> owner, float zIndex, boolean visible) {
        this.owner = owner;
        this.zIndex = zIndex;
        this.visible = visible;
        owner.add(this);
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
