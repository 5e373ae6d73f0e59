/*
 * Implements ClusterLayer with the Baidu clustering utility. Points passed to addItems are wrapped
 * as BaiduItems that use this map's coordinate type, and all go into one ClusterManager. cluster()
 * lays them out, and onCameraChange feeds in the new map status so the grouping follows zoom.
 * Marker clicks from the map adapter go to the manager, which routes them to the item or cluster
 * listener; both listeners get ClusterPoints back. setRenderer installs marker styling built by
 * ClusterRendererFactory.
 */
package app.map.cluster;

import android.content.Context;

import app.util2.CollectionUtils;

import cn.selrora.maplib.map.BaiduMapAdapter;
import cn.selrora.maplib.map.BaiduMarker;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.Marker;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;

import java.util.List;

/**
 * 使用百度地图的聚合.
 */
public class BaiduClusterOverlay implements ClusterLayer, MapController.OnCameraChangeListener {

    /**
     * Holds every BaiduItem added through addItems until clearItems empties it.
     */
    private final ClusterManager<ClusterPoint.BaiduItem> clusterManager;
    private Context context;
    private BaiduMapAdapter map;

    public BaiduClusterOverlay(Context mContext, BaiduMapAdapter map) {
        this.context = mContext;
        this.map = map;
        clusterManager = new ClusterManager<>(mContext, this.map.getBaiduMap());
    }

    /**
     * The map adapter serves as the CoordTypeProvider, so item positions convert using this map's
     * coordinate type.
     */
    private ClusterPoint.BaiduItem toClusterItem(ClusterPoint point) {
        return point.createBaiduItem(map);
    }

    /**
     * Always returns true, reporting the click as handled.
     */
    private boolean notifyClusterClick(ClusterClickListener<ClusterPoint> listener, Cluster cluster) {
        listener.onClusterClick(new BaiduClusterItems(this, cluster));
        return true;
    }

    private static boolean notifyItemClick(ClusterLayer.ItemClickListener listener, ClusterPoint.BaiduItem item) {
        listener.onItemClick(item.getOwner());
        return true;
    }

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        // Unwraps the clicked BaiduItem to its owning ClusterPoint before calling the listener.
        clusterManager.setOnClusterItemClickListener((item) -> notifyItemClick(listener, item));
    }

    @Override
    public void addItems(List<ClusterPoint> points) {
        // Every point gets a new BaiduItem, so adding the same ClusterPoint twice yields two
        // separate items.
        clusterManager.addItems(CollectionUtils.map(points, point -> toClusterItem(point)));
    }

    @Override
    public void onCameraChange() {
        // Passes the map's current status so the manager can regroup points for the new zoom and
        // bounds.
        clusterManager.onMapStatusChange(map.getBaiduMap().getMapStatus());
    }

    @Override
    public void clearItems() {
        clusterManager.clearItems();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The cast requires a BaiduMarker; a marker of another type throws ClassCastException.
        return clusterManager.onMarkerClick(((BaiduMarker) marker).getOverlay());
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
        // The renderer is built from this overlay's context, the underlying BaiduMap and this same
        // manager.
        clusterManager.setRenderer(renderer.createBaiduRenderer(context, map.getBaiduMap(), clusterManager));
    }

}
