/*
 * Gathers the cluster icon, text size and text color resource ids. Because they are assigned in a
 * static block, they are set when the class loads and cannot serve as switch case labels.
 */
package app.res.ids;

import cn.selrora.tracker.R;

public final class MarkerIds {

    public final static int clusterIconId;

    public final static int clusterTextSizeId;

    public final static int clusterTextColorId;

    static {
        clusterIconId = R.id.cluster_icon;
        clusterTextSizeId = R.id.cluster_text_size;
        clusterTextColorId = R.id.cluster_text_color;
    }

}
