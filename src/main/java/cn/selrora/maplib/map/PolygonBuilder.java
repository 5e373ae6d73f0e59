/*
 * Builds a filled polygon from a list of points for either a Baidu or a Google map and returns a
 * PolygonOverlay wrapper. Each build path first requires at least two points. It converts every
 * point with the adapter's coordType and applies the fill, stroke, z-index, visibility and
 * extraInfo settings. The Baidu path scales the stroke width down, while Google gets it unchanged
 * but with the z-index raised by 100.
 */
package cn.selrora.maplib.map;

import cn.selrora.maplib.LatLng;

import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;

import app.util2.CollectionUtils;

import overlay.BaiduOverlay;
import overlay.BaiduPolygon;
import overlay.GooglePolygon;
import overlay.OverlayBuilder;
import overlay.PolygonOverlay;

import java.util.List;

public class PolygonBuilder extends OverlayBuilder<PolygonBuilder, PolygonOverlay> {
    /**
     * 0xff000000 is opaque black in ARGB, and the stroke color uses the same default.
     */
    private int fillColor = 0xff000000;
    /**
     * Null until setPoints is called; checkPoints then throws NullPointerException instead of the
     * argument error.
     */
    private List<LatLng> points = null;
    /**
     * Passed unchanged to Google, and through BaiduOverlay.scaleDown for Baidu.
     */
    private float strokeWidth = 10;
    private int strokeColor = 0xff000000;

    /**
     * An empty list or a single point throws IllegalArgumentException, and the message includes
     * the list.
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

    protected PolygonOverlay buildBaiduPolygon(BaiduMapAdapter mapWrapper) {
        checkPoints();
        LatLng.CoordType coordType = mapWrapper.coordType();
        PolygonOptions option = new PolygonOptions();
        // CollectionUtils.map converts each point with the adapter's coordType before Baidu
        // receives the list.
        option.points(CollectionUtils.map(getPoints(), latLng -> toBaiduLatLng(coordType, latLng)));
        option.fillColor(getFillColor());
        // Baidu takes the stroke width and color together in one Stroke, with the width scaled
        // down.
        option.stroke(new Stroke(BaiduOverlay.scaleDown(getStrokeWidth()), getStrokeColor()));
        option.zIndex(getZIndex());
        option.visible(isVisible());
        // Baidu carries extraInfo on the options, while the Google path sets it on the wrapper
        // after the shape is added.
        option.extraInfo(getExtraInfo());
        return new BaiduPolygon(mapWrapper, (Polygon) mapWrapper.getBaiduMap().addOverlay(option), coordType);
    }

    protected PolygonOverlay buildGooglePolygon(GoogleMapAdapter mapWrapper) {
        checkPoints();
        LatLng.CoordType coordType = mapWrapper.coordType();
        com.google.android.gms.maps.model.PolygonOptions option = new com.google.android.gms.maps.model.PolygonOptions();
        option.addAll(CollectionUtils.map(getPoints(), latLng -> toGoogleLatLng(coordType, latLng)));
        option.fillColor(getFillColor());
        option.strokeWidth(getStrokeWidth());
        option.strokeColor(getStrokeColor());
        // Shifted by 100 as in the other Google builders; for example, zIndex 3 becomes 103.
        option.zIndex(getZIndex() + 100);
        option.visible(isVisible());
        GooglePolygon polygon = new GooglePolygon(mapWrapper, mapWrapper.getGoogleMap().addPolygon(option), coordType);
        polygon.setExtraInfo(getExtraInfo());
        return polygon;
    }

    public PolygonBuilder setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public PolygonBuilder setPoints(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    protected PolygonBuilder self() {
        return this;
    }

    public PolygonBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolygonBuilder setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
