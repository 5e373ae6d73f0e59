/*
 * Declares the map control contract that combines MapWrapper and CoordTypeProvider behind one
 * interface. Shapes are added by passing a builder to addMarker, addPolyline, addPolygon or
 * addCircle, and each call returns a handle to the drawn shape. Camera moves, padding, UI
 * gestures, traffic, route and location calls sit alongside the listener setters. isReady reports
 * whether the map is ready for these operations.
 */
package cn.selrora.maplib.map;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import cn.selrora.maplib.CoordTypeProvider;
import cn.selrora.maplib.LatLng;

import overlay.CircleOverlay;
import overlay.IconFactory;
import overlay.PolygonOverlay;
import overlay.PolylineOverlay;

import mapwrapper.MapWrapper;
import maputil.LatLngBounds2;

import java.util.List;

/**
 * 地图控制器, 控制地图的各种行为
 */
public interface MapController extends MapWrapper, CoordTypeProvider {

    /**
     * 所有支持的地图类型
     */
    enum MapType {
        NONE, //无地图类型
        NORMAL, //普通地图
        SATELLITE, //卫星地图
        HYBRID, //混合地图
    }

    /**
     * Camera updates come through three callbacks; only the start and finish callbacks receive an
     * int reason, and this interface gives no meaning to its values.
     */
    interface OnCameraChangeListener {
        void onCameraMoveStarted(int reason);

        void onCameraChange();

        void onCameraMoveFinished(int reason);
    }

    interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * The callback receives the controller itself, so the listener can call map operations without
     * holding its own reference.
     */
    interface OnMapReadyListener {
        void onMapReady(MapController map);
    }

    interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * MapObject, MapOverlay and OverlayOptions declare no methods and serve only as shared type
     * names.
     */
    interface MapObject {

    }

    interface MapOverlay {

    }

    interface OverlayOptions {

    }

    /**
     * 添加一个overlay, 并设置zIndex
     */
    void addOverlay(LatLngBounds2 overlay, int zIndex);

    /**
     * 在指定位置添加一个overlay, 并设置zIndex
     */
    void addOverlayAt(LatLngBounds2 overlay, int index, int zIndex);

    /**
     * 添加标注(Marker)
     */
    Marker addMarker(MarkerBuilder overlay);

    /**
     * 在地图上添加一个折线(Polyline)
     */
    PolylineOverlay addPolyline(PolylineBuilder overlay);

    /**
     * 在地图上添加一个多边形(Polygon)
     */
    PolygonOverlay addPolygon(PolygonBuilder overlay);

    /**
     * 在地图上添加一个圆(Circle)
     */
    CircleOverlay addCircle(CircleBuilder overlay);

    /**
     * 使动画移动地图到指定地点.
     */
    void animateCameraTo(LatLng latLng, int zoom);

    /**
     * 删除一个Overlay
     */
    void detachOverlay(LatLngBounds2 overlay, int zIndex);

    /**
     * @return 获取地图当前的位置及其他信息
     */
    CameraPosition getCameraPosition();

    /**
     * @return 获取地图控件
     */
    View getMapView();

    IconFactory getUiSettings();

    /**
     * @return 地图是否已经创建完成，可以进行地图操作
     */
    boolean isReady();

    /**
     * Unlike animateCameraTo, this call takes an explicit duration in milliseconds.
     */
    void moveCamera(LatLng latLng, int zoom, int durationMs);

    void setUiGesturesEnabled(boolean scrollDisabled, boolean zoomDisabled);

    void setCenterZoom(LatLng latLng, int zoom);

    void setMapType(MapType type);

    /**
     * setViewPadding takes the same left, top, right and bottom arguments and is the
     * non-deprecated form.
     */
    @Deprecated
    void setPadding(int left, int top, int right, int bottom);

    void setViewPadding(int left, int top, int right, int bottom);

    Point toScreenLocation2(LatLng latLng);

    /**
     * 启用实时交通
     */
    void setTrafficEnabled(boolean enable);

    /**
     * 设置地图镜头变化监听器
     */
    void setOnCameraChangeListener(OnCameraChangeListener listener);

    /**
     * 设置地图地图加载完成监听器
     */
    void setOnMapLoadedListener(OnMapLoadedListener listener);

    /**
     * 设置地图地图就绪监听器, 在回调中可以进行地图数据初始化
     */
    void setOnMapReadyCallback(OnMapReadyListener callback);

    /**
     * 设置标注(Marker)的点击事件监听器
     */
    void setOnMarkerClickListener(OnMarkerClickListener listener);

    /**
     * Takes the same OnMapReadyListener type as setOnMapReadyCallback.
     */
    void setOnMapStatusCallback(OnMapReadyListener callback);

    /**
     * 设置路线
     */
    void setRoutePoints(List<LatLng> points, int color);

    void setMyLocation(Location location);
}
