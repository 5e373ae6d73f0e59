// Stand-in for the Baidu Map SDK's map.OverlayOptions: what every overlay's options share.
package com.baidu.mapapi.map;

import android.os.Bundle;

import java.util.List;

public abstract class OverlayOptions {
    Bundle extraInfo;
    int zIndex;
    boolean visible = true;

    abstract Overlay create(List<Overlay> owner);
}
