/*
 * Wraps a Google cluster so that click listeners receive its members as the ClusterPoint objects
 * that were added, not as Google items.
 */
package app.map.cluster;

import java.util.Collection;

import app.util2.CollectionUtils;

import com.google.maps.android.clustering.Cluster;

class GoogleClusterItems implements ClusterItemCollection<ClusterPoint> {

    final GoogleClusterOverlay overlay;
    final Cluster cluster;

    GoogleClusterItems(GoogleClusterOverlay overlay, Cluster cluster) {
        this.overlay = overlay;
        this.cluster = cluster;
    }


    @Override
    public Collection<ClusterPoint> getItems() {
        // Each member is a GoogleItem inner instance, so getOwner maps it back to the ClusterPoint
        // that created it.
        return CollectionUtils.map(cluster.getItems(), ClusterPoint.GoogleItem::getOwner);
    }
}
