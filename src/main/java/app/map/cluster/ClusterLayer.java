/*
 * Defines the clustering contract that both the Baidu and Google overlays implement. It also
 * extends the map controller's camera-change and marker-click listeners, so a layer reacts to the
 * map events it is given.
 */
package app.map.cluster;

import cn.selrora.maplib.map.MapController;

import java.util.List;

/**
 * 管理 ClusterItem.
 */
public interface ClusterLayer extends
        MapController.OnCameraChangeListener,
        MapController.OnMarkerClickListener {

    /**
     * 单个 item 的点击事件.
     */
    interface ItemClickListener {

        /**
         * Receives the ClusterPoint that was added, not the map library's item.
         */
        void onItemClick(ClusterPoint item);

    }

    /**
     * 聚合点点击事件.
     */
    interface ClusterClickListener<T extends ClusterPoint> {

        /**
         * Fires for markers drawn as clusters, which in both shown renderers means groups of two
         * or more points.
         */
        void onClusterClick(ClusterItemCollection<T> items);

    }

    /**
     * 设置单个 item 的点击事件.
     */
    void setOnItemClickListener(ItemClickListener listener);

    /**
     * 设置聚合的点击事件.
     */
    void setOnClusterClickListener(ClusterClickListener<ClusterPoint> listener);

    /**
     * 添加 item
     */
    void addItems(List<ClusterPoint> points);

    /**
     * 清空 item
     */
    void clearItems();

    /**
     * 将 item 真正展示在地图上.
     */
    void cluster();

    /**
     * 设置渲染
     */
    void setRenderer(ClusterRendererFactory renderer);

}
