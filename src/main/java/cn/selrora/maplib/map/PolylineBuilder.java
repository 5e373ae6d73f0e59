/*
 * Builds a line through a list of points on either a Baidu or a Google map and returns a
 * PolylineOverlay wrapper. Both build paths require at least two points and convert every point
 * with the adapter's coordType. The Baidu path scales the width down and passes extraInfo on the
 * options. The Google path adds round caps, raises the z-index by 100 and sets extraInfo on the
 * wrapper afterwards.
 */
package cn.selrora.maplib.map;

import cn.selrora.maplib.LatLng;

import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;

import app.util2.CollectionUtils;

import overlay.BaiduOverlay;
import overlay.BaiduPolyline;
import overlay.GooglePolyline;
import overlay.OverlayBuilder;
import overlay.PolylineOverlay;

import java.util.List;

public class PolylineBuilder extends OverlayBuilder<PolylineBuilder, PolylineOverlay> {
    private int color = 0xff000000; //ARGB的值
    /**
     * Null until setPoints is called, and checkPoints then fails with NullPointerException.
     */
    private List<LatLng> points; //点的位置
    private float width = 10; //线宽

    /**
     * Fewer than two points cannot form a line segment, so an empty or one-point list throws
     * IllegalArgumentException.
     */
    private void checkPoints() {
        if (getPoints().size() < 2) {
            throw new IllegalArgumentException("points必须至少包含两个点: " + this.points);
        }
    }

    private static com.google.android.gms.maps.model.LatLng toGoogleLatLng(LatLng.CoordType coordType, LatLng latLng) {
        return latLng.toGoogle(coordType);
    }

    private static com.baidu.mapapi.model.LatLng toBaiduLatLng(LatLng.CoordType coordType, LatLng latLng) {
        return latLng.toBaidu(coordType);
    }

    protected PolylineOverlay buildBaiduPolyline(BaiduMapAdapter mapWrapper) {
        checkPoints();
        LatLng.CoordType coordType = mapWrapper.coordType();
        PolylineOptions option = new PolylineOptions();
        option.points(CollectionUtils.map(getPoints(), latLng -> toBaiduLatLng(coordType, latLng)));
        option.color(getColor());
        // Baidu receives the width after BaiduOverlay.scaleDown, while Google receives the stored
        // value unchanged.
        option.width(BaiduOverlay.scaleDown(getWidth()));
        option.zIndex(getZIndex());
        option.visible(isVisible());
        option.extraInfo(getExtraInfo());
        return new BaiduPolyline(mapWrapper, (Polyline) mapWrapper.getBaiduMap().addOverlay(option), coordType);
    }

    protected PolylineOverlay buildGooglePolyline(GoogleMapAdapter mapWrapper) {
        checkPoints();
        LatLng.CoordType coordType = mapWrapper.coordType();
        com.google.android.gms.maps.model.PolylineOptions option = new com.google.android.gms.maps.model.PolylineOptions();
        option.addAll(CollectionUtils.map(getPoints(), latLng -> toGoogleLatLng(coordType, latLng)));
        option.color(getColor());
        option.width(getWidth());
        // Round start and end caps are set only on the Google path.
        option.startCap(GooglePolyline.ROUND_CAP);
        option.endCap(GooglePolyline.ROUND_CAP);
        // Google z-index is the builder value plus 100, for example 0 becomes 100.
        option.zIndex(getZIndex() + 100);
        option.visible(isVisible());
        GooglePolyline polyline = new GooglePolyline(mapWrapper, mapWrapper.getGoogleMap().addPolyline(option), coordType);
        // extraInfo is attached after addPolyline, because these Google options are given no
        // extraInfo.
        polyline.setExtraInfo(getExtraInfo());
        return polyline;
    }

    public PolylineBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public PolylineBuilder setPoints(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    protected PolylineBuilder self() {
        return this;
    }

    /**
     * Accepts an int, which is widened to the float field, so fractional widths cannot be set
     * through this method.
     */
    public PolylineBuilder setWidth(int width) {
        this.width = width;
        return this;
    }
}
