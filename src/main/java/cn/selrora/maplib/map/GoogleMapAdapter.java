/*
 * Drives a Google map behind the library's common map API. The GoogleMap arrives asynchronously
 * through getMapAsync; until then most calls do nothing or return null, while the ready listener,
 * my-location flags and map type are stored and replayed in onMapReady. The coordinate type
 * follows the chosen map type: GCJ02 for normal and hybrid, WGS84 otherwise and before the map
 * exists. Every LatLng is converted into that type. Device locations reach the map only through
 * setMyLocation, which pushes them into the custom LocationSource the map activates.
 */
package cn.selrora.maplib.map;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;

import cn.selrora.maplib.LatLng;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLngBounds;

import delegate.GoogleMapViewDelegate;

import app.util2.BiMap;

import maputil.LatLngBounds2;
import maputil.LocationCoordUtils;
import maputil.MapLog;

import overlay.CircleOverlay;
import overlay.GoogleMarker;
import overlay.IconFactory;
import overlay.PolygonOverlay;
import overlay.PolylineOverlay;
import overlay.ReasonCode;

public class GoogleMapAdapter extends AbstractMapPresenter {

    // 地图类别映射
    private static BiMap<MapController.MapType, Integer> pendingTypeMap = BiMap.of(
            new MapController.MapType[]{
                    MapController.MapType.NONE,
                    MapController.MapType.NORMAL,
                    MapController.MapType.SATELLITE,
                    MapController.MapType.HYBRID
            },
            new Integer[] {
                    GoogleMap.MAP_TYPE_NONE,
                    GoogleMap.MAP_TYPE_NORMAL,
                    GoogleMap.MAP_TYPE_SATELLITE,
                    GoogleMap.MAP_TYPE_HYBRID
            }
    );

    private MapView mapView;
    private GoogleMap googleMap;

    /**
     * The raw location as last received, kept so applyLocationSettings can replay it when
     * following is on.
     */
    private Location lastLocation = null;

    // 启用我的位置
    private boolean myLocationEnabled;
    // 跟随我的位置
    private boolean followLocation;
    /**
     * Set while the map has activated locationSource; setMyLocation pushes positions only while
     * this is non-null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Listener stored before the map arrives; onMapReady calls it synchronously.
     */
    private MapController.OnMapReadyListener pendingReady;

    private LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(LocationSource.OnLocationChangedListener mapGoOnLocationChangedListener) {
            MapLog.logInfo();
            locationListener = mapGoOnLocationChangedListener;
        }

        @Override
        public void deactivate() {
            MapLog.logInfo();
            GoogleMapAdapter.this.locationListener = null;
        }
    };
    /**
     * The last requested map type, or the map's own type as read in onMapReady; coordType derives
     * from it.
     */
    private MapController.MapType pendingMapType = null;

    public GoogleMapAdapter(MapView mapView) {
        super(new GoogleMapViewDelegate(mapView));
        this.mapView = mapView;
        this.mapView.getMapAsync((GoogleMap map) -> {
            onMapReady(map);
        });
    }

    public static int mapTypeToGoogle(MapController.MapType mapType) {
        // A null map type falls back to the normal map.
        return mapType == null ? GoogleMap.MAP_TYPE_NORMAL : pendingTypeMap.getValue(mapType);
    }

    public static MapController.MapType mapTypeFromGoogle(int googleMapType) {
        // TERRAIN has no library counterpart and reads back as SATELLITE; other constants use the
        // reverse lookup.
        return googleMapType == GoogleMap.MAP_TYPE_TERRAIN ?
                MapController.MapType.SATELLITE : pendingTypeMap.getKey(googleMapType);
    }

    public static GoogleMapAdapter create(Context context, MapOptions options) {
        MapView mapView = options.createGoogleMapView(context);
        return new GoogleMapAdapter(mapView);
    }

    /**
     * Example: SATELLITE resolves to WGS84, NORMAL to GCJ02, and NONE or TERRAIN to WGS84.
     */
    public static LatLng.CoordType coordTypeFor(int googleMapType) {
        switch (googleMapType) {
            case GoogleMap.MAP_TYPE_NORMAL:
            case GoogleMap.MAP_TYPE_HYBRID:
                return LatLng.CoordType.GCJ02;
            default:
                return LatLng.CoordType.WGS84;
        }
    }

    private void onMapReady(GoogleMap googleMap) {
        MapLog.logInfo();
        GoogleMapAdapter.this.googleMap = googleMap;
        try {
            // Initialisation errors are printed and ignored, so the rest of the setup still runs.
            MapsInitializer.initialize(mapView.getContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The stored listener runs before the loaded callback is even registered, so it sees the
        // map before markReady can run.
        if (pendingReady != null) {
            pendingReady.onMapReady(this);
        }
        this.googleMap.setOnMapLoadedCallback(() -> {
            markReady();
        });

        // Replays the flags recorded by setUiGesturesEnabled before the map existed.
        applyLocationSettings(myLocationEnabled, followLocation);
        if (pendingMapType != null) {
            applyMapType(googleMap, pendingMapType);
        } else {
            // Without an earlier request, the map's own type is recorded so coordType reflects
            // what is actually shown.
            pendingMapType = mapTypeFromGoogle(googleMap.getMapType());
        }
    }

    private static void dispatchCameraMoveStarted(MapController.OnCameraChangeListener listener, int reasonMo) {
        listener.onCameraMoveStarted(ReasonCode.validateReason(reasonMo));
    }

    /**
     * Cancelled moves report 1 and idle reports 0, both through the same finished callback.
     */
    private static void dispatchCameraMoveCanceled(MapController.OnCameraChangeListener listener) {
        listener.onCameraMoveFinished(1);
    }

    private static void dispatchCameraIdle(MapController.OnCameraChangeListener listener) {
        listener.onCameraMoveFinished(0);
    }

    private void dispatchReady(MapController.OnMapReadyListener listener) {
        listener.onMapReady(this);
    }

    private boolean dispatchMarkerClick(MapController.OnMarkerClickListener listener,
                                        com.google.android.gms.maps.model.Marker marker) {
        return listener.onMarkerClick(wrapMarker(marker));
    }

    private void applyMapType(GoogleMap googleMap, MapController.MapType mapType) {
        googleMap.setMapType(mapTypeToGoogle(mapType));
    }

    private void applyLocationSettings(boolean myLocationEnabled, boolean followLocation) {
        // Acts only when the wanted state differs from the map's. A SecurityException from missing
        // permission is printed, and the state is then read back rather than assumed.
        if (myLocationEnabled != googleMap.isMyLocationEnabled()) {
            try {
                googleMap.setMyLocationEnabled(myLocationEnabled);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // When the layer is on, the built-in button is hidden and locationSource replaces
            // Google's provider, so only setMyLocation supplies positions.
            if (googleMap.isMyLocationEnabled()) {
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.setLocationSource(locationSource);
            }
        }
        // lastLocation may be null, in which case setMyLocation returns without effect.
        if (followLocation) {
            setMyLocation(this.lastLocation);
        }
    }

    private void applyCameraUpdate(CameraUpdate cameraUpdate, int animationDuration) {
        // A positive duration animates for that long; zero or negative moves instantly.
        if (animationDuration > 0) {
            googleMap.animateCamera(cameraUpdate, animationDuration, null);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    private GoogleMarker wrapMarker(com.google.android.gms.maps.model.Marker marker) {
        return new GoogleMarker(this, marker, this.coordType());
    }

    @Override
    public void addOverlayAt(LatLngBounds2 customMo, int padding, int animationDuration) {
        // Does nothing until the map exists; nothing is queued for later.
        if (this.googleMap != null) {
            LatLngBounds bounds = new LatLngBounds(
                    customMo.southwest.toGoogle(this.coordType()),
                    customMo.northeast.toGoogle(this.coordType())
            );
            CameraUpdate fit = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            applyCameraUpdate(fit, animationDuration);
        }
    }

    @Override
    public LatLng.CoordType coordType() {
        // Example: after setMapType(SATELLITE) this yields WGS84; after setMapType(null) the null
        // falls back to NORMAL, giving GCJ02.
        if (googleMap != null) {
            return coordTypeFor(mapTypeToGoogle(this.pendingMapType));
        } else {
            return LatLng.CoordType.WGS84;
        }
    }

    @Override
    public void animateCameraTo(LatLng target, int zoomDistance) {
        // The int is handed to setCenterZoom as its duration, so only the centre moves.
        this.setCenterZoom(target, zoomDistance);
    }

    public com.google.android.gms.maps.GoogleMap getGoogleMap() {
        return this.googleMap;
    }

    @Override
    public MapView getMapView() {
        return this.mapView;
    }

    @Override
    public void setUiGesturesEnabled(boolean myLocationEnabled, boolean moveToMyLocation) {
        // The flags are stored first so onMapReady can replay them if the map is not there yet.
        this.myLocationEnabled = myLocationEnabled;
        this.followLocation = moveToMyLocation;
        if (this.googleMap != null) {
            applyLocationSettings(myLocationEnabled, moveToMyLocation);
        }
    }

    @Override
    public Marker addMarker(MarkerBuilder mo) {
        if (googleMap != null){
            return mo.buildGoogleMarker(this);
        }
        return null;
    }

    @Override
    public void moveCamera(LatLng target, int zoomDistance, int animationDuration) {
        if (googleMap != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(target.toGoogle(coordType()), zoomDistance);
            applyCameraUpdate(update, animationDuration);
        }
    }

    @Override
    public void setOnCameraChangeListener(MapController.OnCameraChangeListener listener) {
        // Before the map exists the listener is not stored, so this takes effect only when called
        // after the map is ready.
        if (this.googleMap == null) {
            return;
        }
        // Passing null clears all four Google camera listeners.
        if (listener == null) {
            googleMap.setOnCameraMoveStartedListener(null);
            googleMap.setOnCameraMoveListener(null);
            googleMap.setOnCameraMoveCanceledListener(null);
            googleMap.setOnCameraIdleListener(null);
            return;
        }
        // Move start passes the reason through ReasonCode.validateReason, each move step maps to
        // onCameraChange, and cancel and idle both end in onCameraMoveFinished.
        googleMap.setOnCameraMoveStartedListener((reason) -> dispatchCameraMoveStarted(listener, reason));
        googleMap.setOnCameraMoveListener(() -> listener.onCameraChange());
        googleMap.setOnCameraMoveCanceledListener(() -> dispatchCameraMoveCanceled(listener));
        googleMap.setOnCameraIdleListener(() -> dispatchCameraIdle(listener));
    }

    @Override
    public CameraPosition getCameraPosition() {
        if (this.googleMap != null) {
            com.google.android.gms.maps.model.CameraPosition cameraPosition = this.googleMap.getCameraPosition();
            if (cameraPosition != null) {
                com.google.android.gms.maps.model.LatLng target = cameraPosition.target;
                // Tilt and bearing go into the same slots that the Baidu adapter fills with
                // overlook and rotate.
                return new CameraPosition(new LatLng(coordType(), target.latitude, target.longitude),
                        cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
            }
        }
        return null;
    }

    @Override
    public PolylineOverlay addPolyline(PolylineBuilder mo) {
        if (this.googleMap != null) {
            return mo.buildGooglePolyline(this);
        }
        return null;
    }

    @Override
    public IconFactory getUiSettings() {
        return IconFactory.GOOGLE_FACTORY;
    }

    @Override
    public CircleOverlay addCircle(CircleBuilder mo) {
        if (this.googleMap != null) {
            return mo.buildGoogleCircle(this);
        }
        return null;
    }

    @Override
    public boolean isReady() {
        // True from the moment the map object arrives, independent of markReady.
        return this.googleMap != null;
    }

    @Override
    public void setViewPadding(int left, int top, int right, int bottom) {
        // Goes through setPadding, so padding requested before the map exists is dropped.
        setPadding(left, top, right, bottom);
    }

    @Override
    public void setOnMapReadyCallback(MapController.OnMapReadyListener readyListener) {
        // Before the map exists only the last listener is kept. Afterwards the listener is posted
        // to the view's queue and runs later on the UI thread.
        if (this.googleMap == null) {
            this.pendingReady = readyListener;
        } else {
            mapView.post(() -> dispatchReady(readyListener));
        }
    }

    @Override
    public void setMapType(MapController.MapType mapType) {
        // Stored even without a map, so onMapReady applies it and coordType follows it.
        this.pendingMapType = mapType;
        if (googleMap != null) {
            applyMapType(googleMap, mapType);
        }
    }

    @Override
    public void setCenterZoom(LatLng latLng, int animationDuration) {
        if (this.googleMap != null) {
            CameraUpdate center = CameraUpdateFactory.newLatLng(latLng.toGoogle(this.coordType()));
            applyCameraUpdate(center, animationDuration);
        }
    }

    @Override
    public PolygonOverlay addPolygon(PolygonBuilder mo) {
        if (this.googleMap != null) {
            return mo.buildGooglePolygon(this);
        }
        return null;
    }

    @Override
    public void setOnMarkerClickListener(MapController.OnMarkerClickListener markerClickListener) {
        if (googleMap != null) {
            // Like the camera listener, this is skipped rather than stored before the map exists.
            // Each click gets a new GoogleMarker wrapper.
            googleMap.setOnMarkerClickListener(marker -> dispatchMarkerClick(markerClickListener, marker));
        }
    }

    @Override
    public Point toScreenLocation2(LatLng latLng) {
        return this.googleMap != null ? this.googleMap.getProjection()
                .toScreenLocation(latLng.toGoogle(
                        this.coordType()
                )) : null;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (googleMap != null) {
            googleMap.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        if (googleMap != null) {
            googleMap.setTrafficEnabled(enabled);
        }
    }

    @Override
    public void setMyLocation(Location location) {
        if (location == null) {
            return;
        }
        // The raw location is stored before conversion, so a later replay converts it under the
        // coordinate type then in force.
        this.lastLocation = location;
        Location newLoc = LocationCoordUtils.toCoordType2(location, coordType());
        if (locationListener != null) {
            locationListener.onLocationChanged(newLoc);
        }
        if (googleMap != null) {
            if (this.followLocation) {
                // While following, each fix recentres the map with a duration of 300, which
                // applyCameraUpdate animates because it is above zero.
                this.setCenterZoom(LatLng.from(newLoc), 300);
            }
        }
    }
}
