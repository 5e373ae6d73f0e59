/*
 * Drives a Baidu map, either a MapView or a TextureMapView, behind the library's common map API.
 * Library LatLng values are converted into the Baidu SDK's coordinate type, which is read from the
 * SDK's global setting. Camera changes go through applyStatusUpdate. Bounds fits go through
 * applyOrDefer, which keeps the latest update in pendingUpdate until markReady applies it, and the
 * constructor seeds that slot with the initial map status. The adapter also tracks which Baidu
 * marker owns the visible info window, so map clicks, clearInfoWindow and BaiduMarker all share
 * the selectedMarker state.
 */
package cn.selrora.maplib.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.view.View;

import cn.selrora.maplib.LatLng;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLngBounds;

import delegate.BaiduMapViewDelegate;
import delegate.BaiduTextureMapViewDelegate;

import mapwrapper.FragmentDelegate;
import maputil.LatLngBounds2;
import maputil.LocationCoordUtils;
import maputil.MapLog;

import overlay.CircleOverlay;
import overlay.IconFactory;
import overlay.MapLoadedListener;
import overlay.PolygonOverlay;
import overlay.PolylineOverlay;
import overlay.ReasonCode;

public class BaiduMapAdapter extends AbstractMapPresenter {

    private final BaiduMap baiduMap;
    private final View view;

    private MapController.OnMarkerClickListener clickListener;
    /**
     * Camera update waiting for markReady. Any applyStatusUpdate call clears it, so a direct move
     * made before load replaces the initial status instead of being overridden by it later.
     */
    private MapStatusUpdate pendingUpdate = null;
    /**
     * Duration paired with pendingUpdate; zero or negative values make applyStatusUpdate set the
     * status without animation.
     */
    private int pendingAnimationDuration = -1;
    /**
     * Last padding passed to setViewPadding, kept as a Rect so animateCameraTo can read its width
     * and height; setPadding alone does not update it.
     */
    private Rect padding = new Rect();
    /**
     * Marker whose info window is currently shown, compared by identity in isSelected; null when
     * none is shown.
     */
    private com.baidu.mapapi.map.Marker selectedMarker = null;

    public BaiduMapAdapter(com.baidu.mapapi.map.TextureMapView textureMapView,
                           MapStatus defaultMapStatus) {
        this(textureMapView, new BaiduTextureMapViewDelegate(textureMapView), textureMapView.getMap(), defaultMapStatus);
    }

    public BaiduMapAdapter(com.baidu.mapapi.map.MapView mapView,
                           MapStatus defaultMapStatus) {
        this(mapView, new BaiduMapViewDelegate(mapView), mapView.getMap(), defaultMapStatus);
    }

    private BaiduMapAdapter(final View view,
                            FragmentDelegate fd,
                            final BaiduMap baiduMap,
                            MapStatus initStatus) {
        super(fd);
        this.view = view;
        this.baiduMap = baiduMap;
        // Each click wraps the Baidu marker in a new BaiduMarker, so listeners get a fresh wrapper
        // every time. Returning false when no listener is set leaves the click unhandled for the
        // SDK.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final com.baidu.mapapi.map.Marker marker) {
                if (clickListener != null) {
                    return clickListener.onMarkerClick(new BaiduMarker(BaiduMapAdapter.this, marker, coordType()));
                }
                return false;
            }
        });
        // Tapping the map or a point of interest hides the open info window and forgets the
        // selected marker.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
                clearInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                clearInfoWindow();
            }
        });
        // The initial status is queued with duration -1, so markReady applies it instantly instead
        // of animating.
        if (initStatus != null) {
            this.pendingUpdate = MapStatusUpdateFactory.newMapStatus(initStatus);
            this.pendingAnimationDuration = -1;
        }
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
    }

    /**
     * Called once the map has loaded: the camera update kept meanwhile is applied, then the map
     * counts as ready.
     */
    @Override
    public void markReady() {
        if (pendingUpdate != null) {
            applyStatusUpdate(pendingUpdate, pendingAnimationDuration);
        }
        super.markReady();
    }

    @Override
    public Marker addMarker(MarkerBuilder mo) {
        return mo.buildBaiduMarker(this);
    }

    public com.baidu.mapapi.map.BaiduMap getBaiduMap() {
        return this.baiduMap;
    }

    @Override
    public View getMapView() {
        return view;
    }

    @Override
    public void setPadding(int padding, int padding2, int padding3, int padding4) {
        // Sets only the SDK's view padding and leaves the stored Rect untouched, so
        // animateCameraTo ignores padding set this way.
        this.baiduMap.setViewPadding(padding, padding2, padding3, padding4);
    }

    @Override
    public void setViewPadding(int padding, int padding2, int padding3, int padding4) {
        setPadding(padding, padding2, padding3, padding4);
        // Rect.set takes left, top, right, bottom, so width() later yields right minus left and
        // height() yields bottom minus top.
        this.padding.set(padding, padding2, padding3, padding4);
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        this.baiduMap.setTrafficEnabled(enabled);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Hides the SDK info window and clears selectedMarker together, so isSelected stays consistent
     * with what is on screen.
     */
    public void clearInfoWindow() {
        baiduMap.hideInfoWindow();
        selectedMarker = null;
    }

    /**
     * A positive duration is passed to animateMapStatus; zero or negative jumps straight there.
     * Clearing pendingUpdate afterwards stops markReady from replaying an older deferred update
     * over this one.
     */
    public void applyStatusUpdate(MapStatusUpdate update, int duration) {
        if (duration > 0) {
            baiduMap.animateMapStatus(update, duration);
        } else {
            baiduMap.setMapStatus(update);
        }
        pendingUpdate = null;
    }

    @Override
    public void setOnMarkerClickListener(MapController.OnMarkerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public CameraPosition getCameraPosition() {
        MapStatus status = this.baiduMap.getMapStatus();
        // A missing status yields null instead of a position.
        if (status == null) {
            return null;
        }
        com.baidu.mapapi.model.LatLng target = status.target;
        // Baidu's overlook and rotate fill the slots the Google adapter fills with tilt and
        // bearing, and the target is labelled with the current coordinate type.
        return new CameraPosition(new LatLng(coordType(), target.latitude, target.longitude), status.zoom,
                status.overlook, status.rotate);
    }

    /**
     * NONE gives 3, while SATELLITE and HYBRID both give 2, so the two are not told apart on
     * Baidu. A null mapType throws NullPointerException from the switch.
     */
    public static int toBaiduMapType(MapController.MapType mapType) {
        switch (mapType) {
            case NONE:
                return 3;
            case HYBRID:
            case SATELLITE:
                return 2;

            // 两者均非时显示普通地图
            default:
                return BaiduMap.MAP_TYPE_NORMAL;
        }
    }

    /**
     * The view type chosen by the options decides the constructor. Any view that is not a MapView
     * is cast to TextureMapView, which throws ClassCastException for any other view class.
     */
    public static BaiduMapAdapter create(Context context, MapOptions options) {
        View view = options.createMapView(context);
        if (view instanceof MapView) {
            return new BaiduMapAdapter((MapView) view, options.buildBaiduStatus());
        } else {
            return new BaiduMapAdapter((TextureMapView) view, options.buildBaiduStatus());
        }
    }

    MapController.MapObject getInfoWindowHolder() {
        return null;
    }

    MapController.MapOverlay getMarkerHolder() {
        return null;
    }

    MapController.OverlayOptions getOverlayHolder() {
        return null;
    }

    /**
     * Identity comparison, so this is true only for the exact SDK marker passed to the last
     * showInfoWindow.
     */
    boolean isSelected(com.baidu.mapapi.map.Marker marker) {
        return selectedMarker == marker;
    }

    /**
     * Records the owning marker so BaiduMarker.isInfoWindowShown can answer without querying the
     * SDK.
     */
    public void showInfoWindow(InfoWindow info, com.baidu.mapapi.map.Marker marker) {
        baiduMap.showInfoWindow(info);
        selectedMarker = marker;
    }

    @Override
    public LatLng.CoordType coordType() {
        // Read from the SDK's global setting on every call, so all wrappers built from this
        // adapter agree on the type.
        return currentCoordType();
    }

    @Override
    public void addOverlayAt(LatLngBounds2 boundsMo, int padding, int duration) {
        // Both corners are converted to the current Baidu coordinate type, and the single padding
        // value is applied to all four sides.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(
                new LatLngBounds.Builder()
                        .include(boundsMo.southwest.toBaidu((coordType())))
                        .include(boundsMo.northeast.toBaidu((coordType())))
                        .build(), padding, padding, padding, padding);
        applyOrDefer(statusUpdate, duration);
    }

    /**
     * Applies the update now once isReady2 reports true. Otherwise it overwrites pendingUpdate, so
     * only the last bounds fit requested before load survives, together with its duration.
     */
    private void applyOrDefer(MapStatusUpdate statusUpdate, int duration) {
        MapLog.logFormatted("MapView: %s x %s", view.getWidth(), view.getHeight());
        if (isReady2()) {
            applyStatusUpdate(statusUpdate, duration);
        } else {
            pendingUpdate = statusUpdate;
            pendingAnimationDuration = duration;
        }
    }

    @Override
    public void animateCameraTo(LatLng target, int zoomDistance) {

        // The padding shift needs a projection. Without one, or when the padding width and height
        // are both zero, the target is used as given.
        Projection projection = baiduMap.getProjection();
        if ((this.padding.width() != 0 || this.padding.height() != 0) && projection != null) {
            Point screenPoint = projection.toScreenLocation(target.toBaidu(coordType()));
            // Example: padding left 0, top 100, right 0, bottom 300 gives width 0 and height 200,
            // so the point moves 100 pixels down before converting back. Equal padding on opposite
            // sides gives 0 and no shift.
            screenPoint.x += this.padding.width() / 2;
            screenPoint.y += this.padding.height() / 2;
            target = LatLng.from(coordType(), projection.fromScreenLocation(screenPoint));
        }
        // The int is handed to setCenterZoom as its duration; that call changes only the centre
        // and animates when the value is above zero.
        setCenterZoom(target, zoomDistance);
    }

    @Override
    public void moveCamera(LatLng target, int zoomDistance, int duration) {
        // Goes straight to applyStatusUpdate without deferral, so calling this before load also
        // discards the queued initial status.
        MapStatusUpdate update = MapStatusUpdateFactory
                .newLatLngZoom(target.toBaidu(coordType()), zoomDistance);
        applyStatusUpdate(update, duration);
    }

    @Override
    public void setOnCameraChangeListener(MapController.OnCameraChangeListener mo) {
        if (mo == null) {
            // Passing null unregisters the SDK listener.
            baiduMap.setOnMapStatusChangeListener(null);
        } else {
            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                // Only the two-argument start callback forwards a move start, with its reason
                // passed through ReasonCode.validateReason.
                @Override
                public void onMapStatusChangeStart(MapStatus status) {
                }

                @Override
                public void onMapStatusChangeStart(MapStatus status, int reason) {
                    mo.onCameraMoveStarted(ReasonCode.validateReason(reason));
                }

                @Override
                public void onMapStatusChange(MapStatus status) {
                    mo.onCameraChange();
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus status) {
                    // Finish always reports 0, the value the Google adapter sends when the camera
                    // goes idle.
                    mo.onCameraMoveFinished(0);
                }
            });
        }
    }

    @Override
    public void setUiGesturesEnabled(boolean enabled, boolean moveToLocation) {
        // moveToLocation selects FOLLOWING mode, otherwise NORMAL; the null argument leaves the
        // SDK's default location icon in place.
        this.baiduMap.setMyLocationEnabled(enabled);
        this.baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(moveToLocation ?
                MyLocationConfiguration.LocationMode.FOLLOWING : MyLocationConfiguration.LocationMode.NORMAL,
                true, null));
    }

    @Override
    public void setMyLocation(Location location) {
        if (location == null) {
            return;
        }
        // The platform Location becomes a library LatLng in the SDK's coordinate type. Accuracy,
        // bearing, speed and satellite count are copied from the raw location.
        LatLng myLatLng = LocationCoordUtils.toLatLng(location)
                .toCoordType(coordType());
        this.baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(myLatLng.getLat())
                .longitude(myLatLng.getLng())
                .accuracy(location.getAccuracy())
                .direction(location.getBearing())
                .speed(location.getSpeed())
                .satellitesNum(LocationCoordUtils.getSatellites(location))
                .build());
    }
    @Override
    public IconFactory getUiSettings() {
        return IconFactory.BAIDU_FACTORY;
    }

    @Override
    public void setMapType(MapController.MapType mapTypeMo) {
        int baiduMapType = toBaiduMapType(mapTypeMo);
        baiduMap.setMapType(baiduMapType);
    }

    @Override
    public PolylineOverlay addPolyline(PolylineBuilder mo) {
        return mo.buildBaiduPolyline(this);
    }

    @Override
    public CircleOverlay addCircle(CircleBuilder mo) {
        return mo.buildBaiduCircle(this);
    }

    @Override
    public void setCenterZoom(LatLng latLng, int duration) {
        MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(latLng.toBaidu(coordType()));
        applyStatusUpdate(center, duration);
    }

    @Override
    public PolygonOverlay addPolygon(PolygonBuilder mo) {
        return mo.buildBaiduPolygon(this);
    }

    @Override
    public Point toScreenLocation2(LatLng latLng) {
        Projection projection = baiduMap.getProjection();
        return (projection != null) ? projection.toScreenLocation(latLng.toBaidu(this.coordType())) : null;
    }

    private void dispatchReady(MapController.OnMapReadyListener listener) {
        listener.onMapReady(this);
    }

    @Override
    public void setOnMapReadyCallback(MapController.OnMapReadyListener readyListener) {
        // The listener is posted to the view's message queue, so it runs later on the UI thread
        // even if the map is already usable. It does not wait for markReady.
        this.getMapView().post(() -> dispatchReady(readyListener));
    }

    /**
     * Only GCJ02 and BD09LL are supported. Any other SDK setting throws
     * UnsupportedOperationException, which propagates through coordType into every coordinate
     * conversion.
     */
    public static LatLng.CoordType currentCoordType() {
        switch (SDKInitializer.getCoordType()) {
            case GCJ02:
                return LatLng.CoordType.GCJ02;
            case BD09LL:
                return LatLng.CoordType.BD09;
            default:
                throw new UnsupportedOperationException("未知CoordType: " + SDKInitializer.getCoordType());
        }
    }

    public static void initSdk(Context context) {
        // The privacy agreement is set before initialize. An exception from initialize is logged
        // and swallowed, so the caller gets no signal that initialisation failed.
        SDKInitializer.setAgreePrivacy(context, true);
        try {
            SDKInitializer.initialize(context);
        } catch (Exception ex) {
            MapLog.logDebug(ex);
        }
    }
}
