// Stand-in for the Google Maps SDK's GoogleMap: a renderer that draws nothing. It keeps the markers, circles,
// polygons and polylines added to it and its camera, and calls the app's listeners as the SDK does (camera
// moves report reason 3, developer animation; the loaded callback is posted to the main thread).
// Test hooks: getMarkers() and getCircles() list the markers and circles on the map; clickMarker(marker) taps one.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnCameraMoveStartedListener { void onCameraMoveStarted(int reason); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveCanceledListener { void onCameraMoveCanceled(); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object> shapes = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private int mapType;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    private final int[] padding = new int[4];
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveCanceledListener moveCanceledListener;
    private OnCameraIdleListener idleListener;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    GoogleMap(MapView view, GoogleMapOptions options) {
        this.view = view;
        this.camera = options.camera != null ? options.camera : CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
        this.mapType = options.mapType;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            // Posted at once because nothing is drawn here; the SDK calls it only after the map
            // has finished rendering.
            main.post(callback::onMapLoaded);
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Needs a location permission, as the SDK does.
     */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        if (enabled != myLocationEnabled) {
            myLocationEnabled = enabled;
            // With no LocationSource set, no fix ever reaches myLocation in this stub, whereas the
            // SDK then takes fixes from its own built-in location provider.
            if (locationSource != null) {
                if (enabled) locationSource.activate(location -> myLocation = location);
                else locationSource.deactivate();
            }
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(location -> myLocation = location);
    }

    /**
     * Nothing here checks the calling thread, unlike the SDK, which throws IllegalStateException
     * when the map is used off the main thread.
     */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
        finishMove(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cancelAnimation();
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
        pendingCallback = callback;
        pendingAnimation = () -> {
            pendingAnimation = null;
            pendingCallback = null;
            finishMove(update);
            if (callback != null) callback.onFinish();
        };
        // The camera jumps once when the delay ends and reports a single onCameraMove, while the
        // SDK moves it in steps and reports each step.
        main.postDelayed(pendingAnimation, durationMs);
    }

    private void cancelAnimation() {
        if (pendingAnimation != null) {
            main.removeCallbacks(pendingAnimation);
            pendingAnimation = null;
            if (moveCanceledListener != null) moveCanceledListener.onCameraMoveCanceled();
            if (pendingCallback != null) pendingCallback.onCancel();
            pendingCallback = null;
        }
    }

    private void finishMove(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth() - padding[0] - padding[2], view.getHeight() - padding[1] - padding[3]);
        if (moveListener != null) moveListener.onCameraMove();
        if (idleListener != null) idleListener.onCameraIdle();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        moveCanceledListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(shapes, options);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(shapes, options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(shapes, options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(shapes, options);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** Test hook: the markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object shape : shapes) {
            if (shape instanceof Marker) markers.add((Marker) shape);
        }
        return markers;
    }

    /** Test hook: the circles now on the map, in the order they were added. */
    public List<Circle> getCircles() {
        List<Circle> circles = new ArrayList<>();
        for (Object shape : shapes) {
            if (shape instanceof Circle) circles.add((Circle) shape);
        }
        return circles;
    }

    /** Test hook: the polygons now on the map, in the order they were added. */
    public List<Polygon> getPolygons() {
        List<Polygon> polygons = new ArrayList<>();
        for (Object shape : shapes) {
            if (shape instanceof Polygon) polygons.add((Polygon) shape);
        }
        return polygons;
    }

    /**
     * Test hook: a tap on the marker. As in the SDK, when no listener consumes it the marker's
     * info window opens and the camera moves to it.
     */
    public boolean clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 250, null);
        return false;
    }
}
