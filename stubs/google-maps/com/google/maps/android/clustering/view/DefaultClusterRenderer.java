// Stand-in for android-maps-utils' clustering.view.DefaultClusterRenderer: puts one marker per cluster (at the
// mean of its items) or per item on the map, styled by the overridable hooks, and routes taps on them to the
// click listeners. Clusters of fewer than 4 items are shown as their items, as in the library.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;
    private final Map<Marker, Object> shown = new HashMap<>();
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;
    private ClusterManager.OnClusterClickListener<T> clusterClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        markerOptions.title(item.getTitle()).snippet(item.getSnippet());
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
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
                shown.put(map.addMarker(options), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    shown.put(map.addMarker(options), item);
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
