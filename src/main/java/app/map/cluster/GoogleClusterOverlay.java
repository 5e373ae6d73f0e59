/*
 * Implements ClusterLayer with the Google maps clustering utility. Points from addItems are
 * wrapped as GoogleItems that use this map's coordinate type, and all go into one ClusterManager.
 * cluster() lays them out, and onCameraChange makes the manager regroup for the current camera.
 * Marker clicks from the map adapter go to the manager, which routes them to the item or cluster
 * listener, both of which receive ClusterPoints. setRenderer installs styling built by
 * ClusterRendererFactory.
 */
package app.map.cluster;

import android.content.Context;

import app.util2.CollectionUtils;

import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.Marker;

import overlay.GoogleMarker;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.List;

/**
 * 使用 Google 地图的聚合.
 */
public class GoogleClusterOverlay implements ClusterLayer, MapController.OnCameraChangeListener {

    private Context context;
    private GoogleMapAdapter map;
    /**
     * Holds every GoogleItem added through addItems until clearItems empties it.
     */
    private final ClusterManager<ClusterPoint.GoogleItem> clusterManager;


    public GoogleClusterOverlay(Context mContext, GoogleMapAdapter map) {
        this.context = mContext;
        this.map = map;
        clusterManager = new ClusterManager<>(mContext, this.map.getGoogleMap());
    }

    /**
     * The map adapter serves as the CoordTypeProvider, so positions convert using this map's
     * coordinate type.
     */
    private ClusterPoint.GoogleItem toGoogleItem(ClusterPoint point) {
        return point.createGoogleItem(map);
    }

    /**
     * Always returns true, reporting the click as handled.
     */
    private boolean notifyClusterClick(ClusterClickListener<ClusterPoint> listener, Cluster cluster) {
        listener.onClusterClick(new GoogleClusterItems(this, cluster));
        return true;
    }

    private static boolean notifyItemClick(ClusterLayer.ItemClickListener listener, ClusterPoint.GoogleItem item) {
        listener.onItemClick(item.getOwner());
        return true;
    }

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        // Unwraps the clicked GoogleItem to its owning ClusterPoint before calling the listener.
        clusterManager.setOnClusterItemClickListener((item) -> notifyItemClick(listener, item));
    }

    @Override
    public void addItems(List<ClusterPoint> points) {
        // Every point gets a new GoogleItem, so adding the same ClusterPoint twice yields two
        // separate items.
        clusterManager.addItems(CollectionUtils.map(points, point -> toGoogleItem(point)));
    }

    @Override
    public void onCameraChange() {
        // Unlike the Baidu manager, the Google manager takes no map status here; onCameraIdle
        // triggers its regrouping for the current camera.
        clusterManager.onCameraIdle();
    }

    @Override
    public void clearItems() {
        clusterManager.clearItems();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The cast requires a GoogleMarker; a marker of another type throws ClassCastException.
        return clusterManager.onMarkerClick(((GoogleMarker) marker).getOverlay());
    }


    @Override
    public void cluster() {
        clusterManager.cluster();
    }


    @Override
    public void setOnClusterClickListener(ClusterClickListener<ClusterPoint> listener) {
        clusterManager.setOnClusterClickListener((cluster) -> notifyClusterClick(listener, cluster));
    }

    /**
     * Neither the start nor the finish of a camera move needs action, because regrouping happens
     * in onCameraChange.
     */
    @Override
    public void onCameraMoveStarted(int i) {

    }

    @Override
    public void onCameraMoveFinished(int i) {

    }

    @Override
    public void setRenderer(ClusterRendererFactory renderer) {
        // The renderer is built from this overlay's context, the underlying GoogleMap and this
        // same manager.
        clusterManager.setRenderer(renderer.createGoogleRenderer(context, map.getGoogleMap(), clusterManager));
    }

}
