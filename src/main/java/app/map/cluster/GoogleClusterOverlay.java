package app.map.cluster;

import android.content.Context;

import app.util2.CollectionUtils;

import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.Marker;

import overlay.GoogleMarker;

import a5.a_2;
import a5.c_2;

import java.util.List;

/**
 * 使用 Google 地图的聚合.
 */
public class GoogleClusterOverlay implements ClusterLayer, MapController.OnCameraChangeListener {

    private Context context;
    private GoogleMapAdapter map;
    private final c_2<ClusterPoint.GoogleItem> clusterManager;


    public GoogleClusterOverlay(Context mContext, GoogleMapAdapter map) {
        this.context = mContext;
        this.map = map;
        // The manager is bound to this adapter's GoogleMap. Events for that map must be forwarded
        // through this overlay.
        clusterManager = new c_2<>(mContext, this.map.getGoogleMap());
    }

    private ClusterPoint.GoogleItem toGoogleItem(ClusterPoint point) {
        return point.createGoogleItem(map);
    }

    /**
     * Always returns true, so the cluster click is treated as consumed.
     */
    private boolean notifyClusterClick(ClusterClickListener<ClusterPoint> listener, a_2 cluster) {
        listener.onClusterClick(new GoogleClusterItems(this, cluster));
        return true;
    }

    private static boolean notifyItemClick(ClusterLayer.ItemClickListener listener, ClusterPoint.GoogleItem item) {
        listener.onItemClick(item.getOwner());
        return true;
    }

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        // Returning true marks the item click as handled. The listener gets the owning
        // ClusterPoint.
        clusterManager.l((item) -> notifyItemClick(listener, item));
    }

    @Override
    public void addItems(List<ClusterPoint> points) {
        // Each point is wrapped in a GoogleItem using this map's coordinate type.
        clusterManager.d(CollectionUtils.map(points, point -> toGoogleItem(point)));
    }

    @Override
    public void onCameraChange() {
        // Unlike the Baidu overlay, no map status is passed here.
        clusterManager.onCameraIdle();
    }

    @Override
    public void clearItems() {
        clusterManager.e();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only GoogleMarker instances are accepted. Any other Marker type throws
        // ClassCastException here.
        return clusterManager.onMarkerClick(((GoogleMarker) marker).getGoogleMarker());
    }


    @Override
    public void cluster() {
        clusterManager.f();
    }


    @Override
    public void setOnClusterClickListener(ClusterClickListener<ClusterPoint> listener) {
        clusterManager.k((cluster) -> notifyClusterClick(listener, cluster));
    }

    @Override
    public void onCameraMoveStarted(int i) {

    }

    @Override
    public void onCameraMoveFinished(int i) {

    }

    @Override
    public void setRenderer(ClusterRendererFactory renderer) {
        clusterManager.m(renderer.createGoogleRenderer(context, map.getGoogleMap(), clusterManager));
    }

}
