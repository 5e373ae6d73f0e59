// Stand-in for the Baidu map demo's clusterutil.clustering.Cluster (items grouped together at the current zoom).
package com.baidu.mapapi.clusterutil.clustering;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    Collection<T> getItems();

    int getSize();
}
