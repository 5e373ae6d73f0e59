// Stand-in for android-maps-utils' clustering.Cluster (items grouped together at the current zoom).
package com.google.maps.android.clustering;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    Collection<T> getItems();

    int getSize();
}
