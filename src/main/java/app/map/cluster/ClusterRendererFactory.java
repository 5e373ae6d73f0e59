/*
 * Lets subclasses describe marker appearance once, through styleItem and styleCluster, and turns
 * that description into renderers for the Baidu and Google clustering libraries. Before each
 * marker is drawn, a renderer makes a fresh MarkerStyle and fills it with the item's payload as
 * tag or with the cluster's size. It then calls the subclass hook and copies z-index, icon and,
 * for items, the anchor into the library's marker options. Groups of two or more points are drawn
 * as clusters and single points as items.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.util2.DpUtil;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.google.android.gms.maps.GoogleMap;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import overlay.IconDescriptor;

/**
 * 定义一组接口, 给 ClusterLayer 使用, 用来定义真正在地图上的使用样式.
 */
public abstract class ClusterRendererFactory {


    /**
     * A chainable description of one marker, filled partly by the renderer and partly by the
     * hooks. A new instance is made for each rendered marker, so no setting carries over.
     */
    public static class MarkerStyle {
        /**
         * Has no setter, so both renderers read 0. Baidu markers end up at z-index 0 and Google
         * markers at 100.
         */
        private int zIndex = 0;

        /**
         * Defaults to 0, 0. Only item markers apply the anchor; cluster markers keep the library's
         * default.
         */
        public float anchorX;
        public float anchorY;

        /**
         * The style hooks must set this, because both renderers call getIcon() without a null
         * check and an unset icon throws NullPointerException.
         */
        private IconDescriptor icon;

        /**
         * Set from the cluster's size before styleCluster runs; stays 0 for single items.
         */
        private int clusterSize;

        /**
         * Carries the item's ClusterPoint payload into styleItem; null for clusters.
         */
        private Object tag;

        /**
         * anchor 的取值为 0.0 ~ 1.0, 0.5, 0.5 表示为图标的中心.
         * 该值是对源图标来说的, 如果是 0.5, 0.5 令图标向左移动 width/2, 向上移动 height/2.
         */
        public MarkerStyle setAnchor(float anchorX, float anchorY) {
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            return this;
        }

        /**
         * 给定的图片上添加一个文本, 这个文本应该是放在图片里面的. 返回新的图片.
         */
        public Bitmap drawLabel(Context context, Bitmap bitmap, String text, int textSize) {
            // Draws on a mutable ARGB_8888 copy, which a Canvas needs, so the passed bitmap is
            // left untouched.
            Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect rect = new Rect();

            paint.setTextSize(DpUtil.dpToPx(context, textSize));
            // Measures the text's bounding box so it can be centered.
            paint.getTextBounds(text, 0, text.length(), rect);

            paint.setColor(Color.WHITE); //字体颜色
            // x is half the leftover width, and the baseline is at half of (bitmap height + text
            // height). Example: a 60×60 bitmap with text 20 wide and 10 high draws at x 20,
            // baseline 35. Both halvings are integer divisions, so odd remainders are dropped.
            canvas.drawText(text, (bitmap.getWidth() - rect.width()) / 2,
                    (bitmap.getHeight() + rect.height()) / 2, paint); //文字绘制到指定的位置

            return newBitmap;
        }

        public IconDescriptor getIcon() {
            return icon;
        }

        public int getClusterSize() {
            return clusterSize;
        }

        public Object getTag() {
            return tag;
        }

        public MarkerStyle setIcon(IconDescriptor icon) {
            this.icon = icon;
            return this;
        }


        public MarkerStyle setTag(Object tag) {
            this.tag = tag;
            return this;
        }


        public MarkerStyle setClusterSize(int clusterSize) {
            this.clusterSize = clusterSize;
            return this;
        }

    }

    /*
     * 对每一个 item 的样式定义.
     */
    protected abstract void styleItem(MarkerStyle style);

    /*
     * 对每一个 cluster 的样式定义.
     */
    protected abstract void styleCluster(MarkerStyle style);


    /**
     * Builds a Baidu renderer bound to the given manager; BaiduClusterOverlay passes its own
     * manager here.
     */
    public com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer<ClusterPoint.BaiduItem>
    createBaiduRenderer(Context context, BaiduMap map, ClusterManager clusterManager) {
        return new com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer<ClusterPoint.BaiduItem>(context, map, clusterManager) {

            @Override
            protected void onBeforeClusterItemRendered(ClusterPoint.BaiduItem item, MarkerOptions markerOptions) {
                // Super runs first, and the style then overrides z-index, anchor and icon on the
                // same options.
                super.onBeforeClusterItemRendered(item, markerOptions);
                // A fresh style per item, tagged with the owning point's payload so that styleItem
                // can choose a look per point.
                MarkerStyle style = new MarkerStyle().setTag(item.getOwner().getPayload());
                styleItem(style);
                markerOptions.zIndex(style.zIndex)
                        .anchor(style.anchorX, style.anchorY)
                        .icon(style.getIcon().getBaiduDescriptor());
            }

            @Override
            protected void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
                super.onBeforeClusterRendered(cluster, markerOptions);
                // Cluster markers receive only their size, so styleCluster can base the icon on
                // the count.
                MarkerStyle style = new MarkerStyle().setClusterSize(cluster.getSize());
                styleCluster(style);
                markerOptions.zIndex(style.zIndex).icon(style.getIcon().getBaiduDescriptor());
            }

            @Override
            protected boolean shouldRenderAsCluster(Cluster<ClusterPoint.BaiduItem> cluster) {
                // A single point is drawn as an item, so a cluster marker always stands for at
                // least two points.
                return cluster.getSize() > 1;
            }

            @Override
            public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<ClusterPoint.BaiduItem> listener) {
                super.setOnClusterItemClickListener(listener);
            }
        };
    }

    /**
     * Builds the Google counterpart with the same hooks and the same two-point threshold, bound to
     * the given Google manager.
     */
    public DefaultClusterRenderer<ClusterPoint.GoogleItem>
    createGoogleRenderer(Context context, GoogleMap map, com.google.maps.android.clustering.ClusterManager clusterManager) {
        return new DefaultClusterRenderer<ClusterPoint.GoogleItem>(context, map, clusterManager) {
            @Override
            protected void onBeforeClusterRendered(com.google.maps.android.clustering.Cluster cluster, com.google.android.gms.maps.model.MarkerOptions markerOptions) {
                super.onBeforeClusterRendered(cluster, markerOptions);
                MarkerStyle style = new MarkerStyle().setClusterSize(cluster.getSize());
                styleCluster(style);
                // Adds 100 to the style's z-index for both Google cluster and item markers. With
                // the fixed 0 they sit at 100, above markers with lower z-index.
                markerOptions.zIndex(style.zIndex + 100).icon(style.getIcon().getGoogleDescriptor());
            }

            @Override
            protected boolean shouldRenderAsCluster(com.google.maps.android.clustering.Cluster<ClusterPoint.GoogleItem> cluster) {
                return cluster.getSize() > 1;
            }

            @Override
            protected void onBeforeClusterItemRendered(ClusterPoint.GoogleItem item, com.google.android.gms.maps.model.MarkerOptions markerOptions) {
                super.onBeforeClusterItemRendered(item, markerOptions);
                MarkerStyle style = new MarkerStyle().setTag(item.getOwner().getPayload());
                styleItem(style);
                // Applies anchor and icon like the Baidu item path, with the same +100 z-index
                // shift as Google clusters.
                markerOptions.zIndex(style.zIndex + 100).anchor(style.anchorX, style.anchorY).icon(style.getIcon().getGoogleDescriptor());
            }

            @Override
            public void setOnClusterItemClickListener(com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<ClusterPoint.GoogleItem> update) {
                super.setOnClusterItemClickListener(update);
            }
        };
    }

}
