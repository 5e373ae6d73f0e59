/*
 * Holds the marker_icon resource id in a constant assigned in a static block, so it is not a
 * compile-time constant.
 */
package app.res.ids;

import cn.selrora.tracker.R;

public final class MapIconIds {

    public final static int markerIconId;

    static {
        markerIconId = R.id.marker_icon;
    }

}
