/*
 * Collects circle settings through chained setters and turns them into a Baidu or Google circle
 * overlay for the adapter that calls it. Both builds convert the centre into the adapter's current
 * coordinate type. They wrap the SDK circle together with that type, so the wrapper reads
 * positions back the same way. The two SDKs differ in how stroke width, radius, z-order and extra
 * info are handed over.
 */
package cn.selrora.maplib.map;

import cn.selrora.maplib.LatLng;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Stroke;

import overlay.BaiduCircle;
import overlay.BaiduOverlay;
import overlay.CircleOverlay;
import overlay.GoogleCircle;
import overlay.OverlayBuilder;

public class CircleBuilder extends OverlayBuilder<CircleBuilder, CircleOverlay> {

    /**
     * Must be set before building, because both build methods dereference it.
     */
    private LatLng center = null;
    private double radius = 0;
    /**
     * The Baidu build rescales this with BaiduOverlay.scaleDown; the Google build passes it
     * unchanged.
     */
    private float strokeWidth = 10;
    /**
     * Defaults to opaque black; the fillColor default of 0 is fully transparent in ARGB.
     */
    private int strokeColor = 0xff_00_00_00;
    private int fillColor = 0;

    @Override
    protected CircleBuilder self() {
        return this;
    }

    protected CircleOverlay buildBaiduCircle(BaiduMapAdapter adapter) {
        LatLng.CoordType coordTypeMo = adapter.coordType();
        CircleOptions bdOptions = new CircleOptions();
        bdOptions.center(this.getCenter().toBaidu(coordTypeMo));
        bdOptions.fillColor(this.getFillColor());
        bdOptions.stroke(new Stroke(BaiduOverlay.scaleDown(this.getStrokeWidth()), this.getStrokeColor()));
        // Baidu takes an integer radius, so it is rounded: 12.5 becomes 13 and 12.4 becomes 12.
        bdOptions.radius((int) Math.round(this.getRadius()));
        bdOptions.zIndex(this.getZIndex());
        bdOptions.visible(this.isVisible());
        // Extra info rides on the Baidu options; on Google it is set on the wrapper after creation
        // instead.
        bdOptions.extraInfo(this.getExtraInfo());
        // addOverlay returns a general overlay, which is cast to Circle because CircleOptions were
        // given.
        Circle overlay = (Circle) adapter.getBaiduMap().addOverlay(bdOptions);
        return new BaiduCircle(adapter, overlay, coordTypeMo);
    }

    protected CircleOverlay buildGoogleCircle(GoogleMapAdapter adapter) {
        LatLng.CoordType coordTypeMo = adapter.coordType();
        com.google.android.gms.maps.model.CircleOptions googleOptions =
                new com.google.android.gms.maps.model.CircleOptions();
        googleOptions.center(this.getCenter().toGoogle(coordTypeMo));
        googleOptions.fillColor(this.getFillColor());
        googleOptions.strokeColor(this.getStrokeColor());
        googleOptions.strokeWidth(this.getStrokeWidth());
        googleOptions.radius(this.getRadius());
        // Google circles are drawn at the builder's zIndex plus 100, so 5 becomes 105.
        googleOptions.zIndex(this.getZIndex() + 100);
        googleOptions.visible(this.isVisible());
        com.google.android.gms.maps.model.Circle overlay = adapter.getGoogleMap().addCircle(googleOptions);
        GoogleCircle googleCircle = new GoogleCircle(adapter, overlay, coordTypeMo);
        googleCircle.setExtraInfo(this.getExtraInfo());
        return googleCircle;
    }

    public LatLng getCenter() {
        return this.center;
    }

    public CircleBuilder setCenter(LatLng center) {
        this.center = center;
        return this;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public CircleBuilder setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public double getRadius() {
        return radius;
    }

    public CircleBuilder setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public CircleBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public CircleBuilder setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
