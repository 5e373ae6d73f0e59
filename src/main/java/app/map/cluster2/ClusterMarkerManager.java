/*
 * Shows devices on the map as clustered markers, with the selected device drawn apart as its own
 * marker. The constructor wires a cluster layer to camera changes and marker clicks. It gives the
 * layer a renderer that styles single items with per-device icons and clusters with cached icons
 * chosen by size band. refreshMarkers rebuilds everything from the inherited devices, selection
 * and tree state. Item taps flow back through notifySelection, and cluster taps zoom to the
 * cluster's points.
 */
package app.map.cluster2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.selrora.maplib.map.Marker;
import cn.selrora.maplib.map.MapController;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.base.MapFactory;

import app.map.cluster.ClusterItemCollection;
import app.map.cluster.ClusterLayer;
import app.map.cluster.ClusterPoint;
import app.map.cluster.ClusterRendererFactory;
import app.map.icon.IconGeneratorResult;
import app.util.LogUtil;
import app.util2.CollectionUtils;
import app.util2.TimeTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ClusterMarkerManager extends MarkerManager {
    private final ClusterLayer clusterManager;
    private Marker selectedMarker;

    ClusterMarkerManager(Context context, MapController map) {
        super(context, map);
        clusterManager = MapFactory.createMapView(context, map);
        map.setOnCameraChangeListener(clusterManager);
        // Clicks go through onMarkerClick first so the standalone selected marker, which is not in
        // the cluster layer, is handled before delegation.
        map.setOnMarkerClickListener(marker -> ClusterMarkerManager.this.onMarkerClick(marker));

        // 设置单个item和聚合点的图标
        clusterManager.setRenderer(new ClusterRendererFactory() {
            @Override
            protected void styleItem(MarkerStyle markerOptions) {
                Device device = getDevice(markerOptions.getTag());
                IconGeneratorResult result = iconProvider.generateForDevice(device);
                markerOptions.setIcon(result.icon);
                markerOptions.setAnchor(result.x, result.y);
            }

            @Override
            protected void styleCluster(MarkerStyle markerOptions) {
                int clusterIconId;
                // Bands by count: above 20, 11 to 20, 6 to 10, and 5 or fewer; a cluster of 12
                // takes the ico_cluster_03_red icon.
                if (markerOptions.getClusterSize() > 20) {
                    clusterIconId = R.drawable.ico_cluster_04_yellow;
                } else if (markerOptions.getClusterSize() > 10) {
                    clusterIconId = R.drawable.ico_cluster_03_red;
                } else if (markerOptions.getClusterSize() > 5) {
                    clusterIconId = R.drawable.ico_cluster_02_pink;
                } else {
                    clusterIconId = R.drawable.ico_cluster_01_blue;
                }

                String clusterSize = String.valueOf(markerOptions.getClusterSize());
                // Keying on both icon and count means each labelled bitmap is decoded and drawn
                // once and then reused from the LRU cache for every cluster of that size.
                String cacheKey = "cluster_" + clusterIconId + "_" + clusterSize;
                IconGeneratorResult iconResult = cache.get(cacheKey);
                if (iconResult == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), clusterIconId);
                    Bitmap iconFinal = markerOptions.drawLabel(context, bitmap, clusterSize, 10);
                    iconResult = IconGeneratorResult.create(mapLayer, iconFinal);
                    cache.put(cacheKey, iconResult);
                }
                markerOptions.setIcon(iconResult.icon);
            }
        });

        clusterManager.setOnItemClickListener(item -> onClusterClick(item));
        clusterManager.setOnClusterClickListener(cluster -> zoomToCluster(cluster));
    }

    private boolean onMarkerClick(Marker marker) {
        if (marker.equals(selectedMarker)) {
            // The selected marker's extras are a Bundle, so its index comes from
            // getMarkerPosition; -1 makes notifySelection return false.
            return notifySelection(MarkerManager.getMarkerPosition(marker));
        } else {
            return clusterManager.onMarkerClick(marker);
        }
    }

    private void onClusterClick(ClusterPoint item) {
        notifySelection(getPosition(item.getPayload()));
    }

    private void zoomToCluster(ClusterItemCollection cluster) {
        map.setRoutePoints(CollectionUtils.map(cluster.getItems(), ClusterPoint::getPosition2), 300);
    }

    /**
     * Cluster items carry a raw Map rather than a Bundle; getDevice and getPosition read the same
     * keys back, and a missing index reads as -1.
     */
    private static Object createExtras(Device device, int position) {
        Map map = new HashMap();
        map.put("extra_position", position);
        map.put("device", device);
        return map;
    }

    private static Device getDevice(Object extras) {
        return (Device) ((Map) extras).get("device");
    }

    private static int getPosition(Object extras) {
        Object object = ((Map) extras).get("extra_position");
        return object != null ? (int) object : -1;
    }

    @Override
    protected void refreshMarkers() {
        TimeTrace.begin("DeviceMarkerManager.refreshMarker4Cluster");

        clusterManager.clearItems();
        // The previous selected marker lives outside the cluster layer, so clearing items does not
        // remove it.
        if (selectedMarker != null) {
            selectedMarker.remove();
        }

        List<ClusterPoint> items = new ArrayList<>(devices.size());
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            // Devices without a position, and those whose tree node is checked, are left off the
            // map entirely.
            if (!device.hasPosition()) {
                continue;
            }
            if (treeState.isNodeChecked(device.getTreeNodeId())) {
                continue;
            }
            if (selectedIndex == i) {
                // Only the device at selectedIndex becomes a standalone marker with z-index 2;
                // every other shown device goes into the clustering.
                selectedMarker = addMarker(device, 2, createBundle(i));
            } else {
                items.add(new ClusterPoint(device.getLatLng(), createExtras(device, i)));
            }
        }

        clusterManager.addItems(items);
        // Items are added in one batch and clustered once, after the loop.
        clusterManager.cluster();

        TimeTrace.end("DeviceMarkerManager.refreshMarker4Cluster");
        LogUtil.logInfo("DeviceMarkerManager", "%s", iconProvider.toString());
    }
}
