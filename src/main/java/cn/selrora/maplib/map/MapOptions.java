/*
 * Parcelable map settings: an optional camera target and zoom, map type, gesture and control
 * switches, and the texture-view choice. The same settings convert to BaiduMapOptions or
 * GoogleMapOptions, and build either map view. On the Baidu path the SDK is initialized before the
 * view is created. Both converters apply the camera only when setCamera has set cameraMode to 1.
 */
package cn.selrora.maplib.map;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import cn.selrora.maplib.LatLng;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

public class MapOptions implements Parcelable {

    private LatLng cameraTarget;
    private float cameraZoom;
    /**
     * 0 means no camera was set, and 1 means setCamera supplied a target and zoom.
     */
    private int cameraMode = 0;
    private MapController.MapType mapType = MapController.MapType.NORMAL;
    private boolean tiltEnabled = true;
    private boolean scrollEnabled = true;
    private boolean zoomEnabled = true;
    private boolean rotateEnabled = true;
    private boolean zoomControlsEnabled = false;
    private boolean compassEnabled = true;
    /**
     * Affects only the Baidu view chosen in createMapView.
     */
    private boolean useTexture = false;


    public MapOptions() {
    }


    public LatLng getCameraTarget() {
        return cameraTarget;
    }


    public float getCameraZoom() {
        return cameraZoom;
    }


    public boolean isTiltEnabled() {
        return tiltEnabled;
    }


    public boolean isScrollEnabled() {
        return scrollEnabled;
    }


    public boolean isRotateEnabled() {
        return rotateEnabled;
    }


    public boolean isZoomEnabled() {
        return zoomEnabled;
    }


    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }


    public MapOptions setZoomControlsEnabled(boolean zoomControlsEnabled) {
        this.zoomControlsEnabled = zoomControlsEnabled;
        return this;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public MapOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public boolean isUseTexture() {
        return useTexture;
    }

    /**
     * 设置地图的目标点以及目标缩放级别
     */
    public MapOptions setCamera(LatLng target, float zoom) {
        cameraMode = 1;
        cameraTarget = target;
        cameraZoom = zoom;
        return this;
    }


    public MapController.MapType getMapType() {
        return mapType;
    }


    public boolean isCompassEnabled() {
        return compassEnabled;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public BaiduMapOptions toBaiduOptions() {
        BaiduMapOptions bdOpts = new BaiduMapOptions();
        // The map type goes through BaiduMapAdapter before it is applied.
        int baiduMapType = BaiduMapAdapter.toBaiduMapType(getMapType());
        MapStatus mapStatus = buildBaiduStatus();
        // With no camera set, the Baidu options keep their own default status.
        if (mapStatus != null) bdOpts.mapStatus(mapStatus);
        bdOpts.mapType(baiduMapType);
        bdOpts.rotateGesturesEnabled(isRotateEnabled());
        bdOpts.scrollGesturesEnabled(isScrollEnabled());
        bdOpts.overlookingGesturesEnabled(isTiltEnabled());
        bdOpts.zoomGesturesEnabled(isZoomEnabled());
        bdOpts.zoomControlsEnabled(isZoomControlsEnabled());
        bdOpts.compassEnabled(isCompassEnabled());
        return bdOpts;
    }

    /**
     * Returns null unless cameraMode is 1. In that case the target is converted with
     * BaiduMapAdapter's current coordinate type.
     */
    public MapStatus buildBaiduStatus() {
        MapStatus mapStatus = null;
        if (getCameraMode() == 1) {
            mapStatus = new MapStatus.Builder()
                    // 设置地图中心点所在经纬度
                    .target(getCameraTarget().toBaidu(BaiduMapAdapter.currentCoordType()))
                    .zoom(getCameraZoom())
                    .build();
        }
        return mapStatus;
    }

    public GoogleMapOptions toGoogleOptions() {
        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        int googleMapType = GoogleMapAdapter.mapTypeToGoogle(getMapType());
        if (getCameraMode() == 1) {
            // The target is converted with the coordinate type GoogleMapAdapter gives for the
            // chosen Google map type.
            com.google.android.gms.maps.model.LatLng wgs84 = getCameraTarget().toGoogle(GoogleMapAdapter.coordTypeFor(googleMapType));
            CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(wgs84, getCameraZoom());
            googleMapOptions.camera(cameraPosition);
        }
        googleMapOptions.mapType(googleMapType);
        googleMapOptions.rotateGesturesEnabled(isRotateEnabled());
        googleMapOptions.scrollGesturesEnabled(isScrollEnabled());
        googleMapOptions.tiltGesturesEnabled(isTiltEnabled());
        googleMapOptions.zoomGesturesEnabled(isZoomEnabled());
        googleMapOptions.zoomControlsEnabled(isZoomControlsEnabled());
        googleMapOptions.compassEnabled(isCompassEnabled());
        // The map toolbar is always turned off, whatever the other settings are.
        googleMapOptions.mapToolbarEnabled(false);
        return googleMapOptions;
    }

    /**
     * The Baidu SDK is initialized with the application context before the view is built.
     * useTexture selects TextureMapView over MapView. The passed context itself is given to the
     * view.
     */
    public View createMapView(Context context) {
        SDKInitializer.initialize(context.getApplicationContext());
        return isUseTexture() ? new TextureMapView(context, toBaiduOptions()) : new MapView(context, toBaiduOptions());
    }

    /**
     * Builds the Google view from toGoogleOptions. No SDK setup runs on this path.
     */
    public com.google.android.gms.maps.MapView createGoogleMapView(Context context) {
        GoogleMapOptions googleMapOptions = toGoogleOptions();
        return new com.google.android.gms.maps.MapView(context, googleMapOptions);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them. The map type is
        // stored as an ordinal, with -1 for null, and each boolean as one byte.
        dest.writeParcelable(this.cameraTarget, flags);
        dest.writeFloat(this.cameraZoom);
        dest.writeInt(this.cameraMode);
        dest.writeInt(this.mapType == null ? -1 : this.mapType.ordinal());
        dest.writeByte(this.tiltEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.scrollEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.zoomEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rotateEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.zoomControlsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compassEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useTexture ? (byte) 1 : (byte) 0);
    }

    protected MapOptions(Parcel in) {
        // The target is read with LatLng's class loader.
        this.cameraTarget = in.readParcelable(LatLng.class.getClassLoader());
        this.cameraZoom = in.readFloat();
        this.cameraMode = in.readInt();
        int tmpMapType = in.readInt();
        // A stored -1 restores a null map type. Any other value indexes values().
        this.mapType = tmpMapType == -1 ? null : MapController.MapType.values()[tmpMapType];
        this.tiltEnabled = in.readByte() != 0;
        this.scrollEnabled = in.readByte() != 0;
        this.zoomEnabled = in.readByte() != 0;
        this.rotateEnabled = in.readByte() != 0;
        this.zoomControlsEnabled = in.readByte() != 0;
        this.compassEnabled = in.readByte() != 0;
        // Any nonzero byte reads as true.
        this.useTexture = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MapOptions> CREATOR = new Parcelable.Creator<MapOptions>() {
        @Override
        public MapOptions createFromParcel(Parcel source) {
            return new MapOptions(source);
        }

        @Override
        public MapOptions[] newArray(int size) {
            return new MapOptions[size];
        }
    };

}
