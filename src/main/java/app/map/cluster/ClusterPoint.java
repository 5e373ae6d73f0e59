/*
 * Holds one map-independent location with an arbitrary payload and produces adapter items for the
 * Baidu and Google clustering libraries. Each adapter is an inner instance that reads the point's
 * position at call time and converts it with the coordinate type of the map that created it.
 * getOwner leads back from a library item to this point, which is how click callbacks and
 * renderers recover the payload.
 */
package app.map.cluster;

import cn.selrora.maplib.CoordTypeProvider;
import cn.selrora.maplib.LatLng;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

/**
 * 表示地图上一个点, 这个点可以是一个 Marker 的点, 也可能是一个聚合的点.
 */
public class ClusterPoint {

    /**
     * Left null by the no-argument constructor.
     */
    private LatLng position;

    /**
     * The renderers pass this to MarkerStyle as its tag, so styleItem can vary a marker by point.
     */
    private Object payload;

    public ClusterPoint(LatLng position, Object payload) {
        this.position = position;
        this.payload = payload;
    }

    public LatLng getPosition2() {
        return position;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * Returns a new item on every call; items made from one point share the same owner.
     */
    public BaiduItem createBaiduItem(CoordTypeProvider mapPoint) {
        return new BaiduItem(mapPoint);
    }

    public GoogleItem createGoogleItem(CoordTypeProvider mapPoint) {
        return new GoogleItem(mapPoint);
    }

    public ClusterPoint() {
    }

    /**
     * Instances are created only through createBaiduItem, which binds them to this point.
     */
    class BaiduItem implements ClusterItem {

        private CoordTypeProvider mapPoint;

        public BaiduItem(CoordTypeProvider mapPoint) {
            this.mapPoint = mapPoint;
        }

        public ClusterPoint getOwner() {
            return ClusterPoint.this;
        }

        @Override
        public com.baidu.mapapi.model.LatLng getPosition() {
            // Converts on every call using the map's coordinate type; no converted position is
            // kept.
            return position.toBaidu(mapPoint.coordType());
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Returns the same built-in platform drawable for every item, whatever the payload.
            return BitmapDescriptorFactory.fromResource(android.R.drawable.ic_input_get);
        }

    }

    class GoogleItem implements com.google.maps.android.clustering.ClusterItem {

        private CoordTypeProvider mapPoint;

        public GoogleItem(CoordTypeProvider mapPoint) {
            this.mapPoint = mapPoint;
        }

        public ClusterPoint getOwner() {
            return ClusterPoint.this;
        }

        @Override
        public com.google.android.gms.maps.model.LatLng getPosition() {
            return position.toGoogle(mapPoint.coordType());
        }

        @Override
        public String getTitle() {
            // No title or snippet is supplied, so Google items carry no text of their own here.
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }
    }

}
