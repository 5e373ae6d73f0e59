/*
 * Collects marker settings with chained setters, then turns them into a Baidu or a Google marker
 * and returns a wrapper around it. Both build paths pick the icon the same way: an IconDescriptor
 * first, otherwise a bitmap or a resource id, and they throw if none is set. Both paths convert
 * the position with the adapter's coordType. The Baidu path stores the snippet and the info window
 * anchor in extraInfo. The Google path sets them directly and raises the z-index by 100.
 */
package cn.selrora.maplib.map;

import android.graphics.Bitmap;
import android.os.Bundle;

import cn.selrora.maplib.LatLng;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;

import overlay.AngleUtils;
import overlay.GoogleMarker;
import overlay.IconDescriptor;
import overlay.OverlayBuilder;

public class MarkerBuilder extends OverlayBuilder<MarkerBuilder, Marker> {

    /**
     * Highest-priority icon source; when it is non-null, both build methods ignore bitmap and
     * iconResId.
     */
    private IconDescriptor icon = null;
    private Bitmap bitmap = null;
    /**
     * -1 means no resource; the build methods use only values above zero, so 0 also counts as
     * unset.
     */
    private int iconResId = -1;
    private float anchorX = 0.5f; //图标的锚点横坐标
    /**
     * Together with anchorX 0.5, the default places the anchor at the middle of the icon's bottom
     * edge.
     */
    private float anchorY = 1; //图标的锚点纵坐标
    private float alpha = 1; //Marker的透明度
    private String title = null; //标题
    private boolean flat = false; //true: Marker贴在地图

    private float rotation = 0; //旋转角度
    private String snippet = null; //信息窗的描述

    /**
     * The default anchors the info window at the top centre. Google receives these values
     * directly, while Baidu gets them only through extraInfo.
     */
    private float infoWindowAnchorX = 0.5f;
    private float infoWindowAnchorY = 0f;

    /**
     * Must be set before building, because both build paths call a conversion method on it, and a
     * null value throws NullPointerException.
     */
    private LatLng position;

    /**
     * Called once the icon has been chosen, so a marker never reaches the map without an icon.
     */
    private void checkIcon(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException("marker必须指定icon");
        }
    }

    @Override
    protected MarkerBuilder self() {
        return this;
    }

    public MarkerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    protected Marker buildBaiduMarker(BaiduMapAdapter mapWrapper) {
        LatLng.CoordType coordType = mapWrapper.coordType();
        MarkerOptions option = new MarkerOptions();
        boolean hasIcon = false;
        if (getIcon() != null) {
            hasIcon = true;
            option.icon(getIcon().getBaiduDescriptor());
        } else {
            // If both a bitmap and a resource id are set, the resource id wins because its
            // option.icon call runs last.
            if (getBitmap() != null) {
                hasIcon = true;
                option.icon(BitmapDescriptorFactory.fromBitmap(getBitmap()));
            }
            if (getIconResId() > 0) {
                hasIcon = true;
                option.icon(BitmapDescriptorFactory.fromResource(getIconResId()));
            }
        }
        checkIcon(hasIcon);

        option.anchor(getAnchorX(), getAnchorY());
        option.position(getPosition().toBaidu(coordType));
        option.alpha(getAlpha());
        // Baidu gets the angle after AngleUtils.invertAngle, while the Google path passes the
        // rotation unchanged.
        option.rotate(AngleUtils.invertAngle(getRotation()));

        if (getTitle() != null) {
            option.title(getTitle());
        }

        option.flat(isFlat());

        // The bundle is created on the builder itself, so a second build reuses it and overwrites
        // the same keys.
        if (this.extraInfo == null) {
            this.extraInfo = new Bundle();
        }
        // The snippet and info window anchor travel in extraInfo under keys prefixed with "__",
        // because this path sets no direct option for them.
        this.extraInfo.putString("__snippet", this.snippet);
        this.extraInfo.putFloat("__infoWindowAnchorX", this.infoWindowAnchorX);
        this.extraInfo.putFloat("__infoWindowAnchorY", this.infoWindowAnchorY);
        option.zIndex(getZIndex());
        option.visible(isVisible());
        option.extraInfo(this.getExtraInfo());

        // The overlay returned by addOverlay is cast to a Baidu Marker and wrapped with the same
        // coordType that was used for the position.
        return new BaiduMarker(mapWrapper, (com.baidu.mapapi.map.Marker) mapWrapper.getBaiduMap().addOverlay(option), coordType);
    }

    protected Marker buildGoogleMarker(GoogleMapAdapter mapWrapper) {
        LatLng.CoordType coordType = mapWrapper.coordType();
        com.google.android.gms.maps.model.MarkerOptions option = new com.google.android.gms.maps.model.MarkerOptions();
        boolean hasIcon = false;
        if (getIcon() != null) {
            hasIcon = true;
            option.icon(getIcon().getGoogleDescriptor());
        } else {
            if (getBitmap() != null) {
                hasIcon = true;
                option.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getBitmap()));
            }
            if (getIconResId() > 0) {
                hasIcon = true;
                option.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(getIconResId()));
            }
        }
        checkIcon(hasIcon);

        option.anchor(getAnchorX(), getAnchorY());
        option.position(getPosition().toGoogle(coordType));
        option.alpha(getAlpha());
        option.rotation(getRotation());

        if (getTitle() != null) {
            option.title(getTitle());
        }

        option.flat(isFlat());

        option.infoWindowAnchor(this.infoWindowAnchorX, this.infoWindowAnchorY);
        option.snippet(this.snippet);
        // Google z-index is offset by 100, so a builder zIndex of 5 becomes 105; the Baidu path
        // uses the value unshifted.
        option.zIndex(getZIndex() + 100);
        option.visible(isVisible());
        com.google.android.gms.maps.model.Marker marker = mapWrapper.getGoogleMap().addMarker(option);
        // The tag holds the raw extraInfo, which may be null and, unlike on Baidu, has no snippet
        // or anchor keys.
        marker.setTag(getExtraInfo());
        return new GoogleMarker(mapWrapper, marker, coordType);
    }

    public MarkerBuilder setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerBuilder setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public IconDescriptor getIcon() {
        return icon;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIconResId() {
        return iconResId;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getRotation() {
        return rotation;
    }

    public String getTitle() {
        return title;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public MarkerBuilder setIcon(IconDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Deprecated
    public MarkerBuilder setBitmap(Bitmap bitmap) {
        // Used only when no IconDescriptor is set.
        this.bitmap = bitmap;
        return this;
    }

    @Deprecated
    public MarkerBuilder setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public boolean isFlat() {
        return flat;
    }

    public MarkerBuilder setPosition(LatLng position) {
        this.position = position;
        return this;
    }
}
