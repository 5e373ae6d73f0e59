// Stand-in for the Baidu map demo's clusterutil DefaultClusterRenderer: puts one marker per cluster (at the
// mean of its items) or per item on the map, styled by the overridable hooks, and routes taps on them to the
// click listeners. Clusters of fewer than 4 items are shown as their items, as in the demo; markers take
// their item's icon (a cluster its first item's).
package com.baidu.mapapi.clusterutil.clustering.view;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final BaiduMap map;
    private final Map<Marker, Object> shown = new HashMap<>();
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;
    private ClusterManager.OnClusterClickListener<T> clusterClickListener;

    public DefaultClusterRenderer(Context context, BaiduMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        markerOptions.icon(item.getBitmapDescriptor());
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.icon(cluster.getItems().iterator().next().getBitmapDescriptor());
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= 4;
    }

    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    /** Replaces the markers on the map by those of these clusters. */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : shown.keySet()) {
            marker.remove();
        }
        shown.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                double lat = 0, lng = 0;
                for (T item : cluster.getItems()) {
                    lat += item.getPosition().latitude;
                    lng += item.getPosition().longitude;
                }
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(lat / cluster.getSize(), lng / cluster.getSize()));
                onBeforeClusterRendered(cluster, options);
                shown.put((Marker) map.addOverlay(options), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    shown.put((Marker) map.addOverlay(options), item);
                }
            }
        }
    }

    /**
     * A tap on one of this renderer's markers, from the stand-in ClusterManager: false when it is not
     * one or no listener consumes it.
     */
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        Object target = shown.get(marker);
        if (target instanceof Cluster) {
            return clusterClickListener != null && clusterClickListener.onClusterClick((Cluster<T>) target);
        }
        return target != null && itemClickListener != null && itemClickListener.onClusterItemClick((T) target);
    }
}
