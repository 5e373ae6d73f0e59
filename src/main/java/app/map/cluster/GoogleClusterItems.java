package app.map.cluster;

import java.util.Collection;

import app.util2.CollectionUtils;

import a5.a_2;

/**
 * Handed to cluster click listeners. Maps each library item back to its ClusterPoint.
 */
class GoogleClusterItems implements ClusterItemCollection<ClusterPoint> {

    final GoogleClusterOverlay overlay;
    final a_2 cluster;

    GoogleClusterItems(GoogleClusterOverlay overlay, a_2 cluster) {
        this.overlay = overlay;
        this.cluster = cluster;
    }


    @Override
    public Collection<ClusterPoint> getItems() {
        // Builds a new collection on every call from the cluster's current items.
        return CollectionUtils.map(cluster.getItems(), ClusterPoint.GoogleItem::getOwner);
    }
}
