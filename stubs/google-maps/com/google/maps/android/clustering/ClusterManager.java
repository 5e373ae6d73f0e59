// Stand-in for android-maps-utils' clustering.ClusterManager: keeps the items and, on cluster() and when the
// camera settles at another zoom, groups them by a grid of 100 px cells at the map's zoom (the library groups
// by distance) and has its renderer put the markers on the map.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> {
    private static final double CELL_PX = 100;

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;
    private OnClusterClickListener<T> clusterClickListener;
    private float clusteredZoom = Float.NaN;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.onClustersChanged(new LinkedHashSet<>());
        this.renderer = renderer;
        renderer.setOnClusterItemClickListener(itemClickListener);
        renderer.setOnClusterClickListener(clusterClickListener);
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Groups and renders at once on the calling thread, while the library computes clusters in a
     * background task and renders them afterwards.
     */
    public void cluster() {
        float zoom = map.getCameraPosition().zoom;
        clusteredZoom = zoom;
        double world = 256 * Math.pow(2, zoom);
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            double x = (p.longitude + 180) / 360 * world;
            double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, p.latitude))));
            double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
            String cell = (long) Math.floor(x / CELL_PX) + ":" + (long) Math.floor(y / CELL_PX);
            StaticCluster<T> cluster = cells.get(cell);
            if (cluster == null) cells.put(cell, cluster = new StaticCluster<>());
            cluster.items.add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<>(cells.values());
        renderer.onClustersChanged(clusters);
    }

    public void onCameraIdle() {
        if (map.getCameraPosition().zoom != clusteredZoom) {
            cluster();
        }
    }

    public boolean onMarkerClick(Marker marker) {
        return renderer.onMarkerClick(marker);
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
