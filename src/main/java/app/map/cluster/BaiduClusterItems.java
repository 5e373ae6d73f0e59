/*
 * Wraps a Baidu cluster so that click listeners receive its members as the ClusterPoint objects
 * that were added, not as Baidu items.
 */
package app.map.cluster;

import com.baidu.mapapi.clusterutil.clustering.Cluster;

import java.util.Collection;

import app.util2.CollectionUtils;

class BaiduClusterItems implements ClusterItemCollection<ClusterPoint> {

    final BaiduClusterOverlay overlay;
    final Cluster cluster;

    BaiduClusterItems(BaiduClusterOverlay overlay, Cluster cluster) {
        this.overlay = overlay;
        this.cluster = cluster;
    }


    @Override
    public Collection<ClusterPoint> getItems() {
        // Each member is a BaiduItem inner instance, so getOwner maps it back to the ClusterPoint
        // that created it.
        return CollectionUtils.map(cluster.getItems(), ClusterPoint.BaiduItem::getOwner);
    }
}
