// Stand-in for android-maps-utils' clustering.ClusterItem (a point the cluster manager groups).
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
