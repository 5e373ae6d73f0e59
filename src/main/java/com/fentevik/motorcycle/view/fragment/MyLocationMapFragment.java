/*
 * Hosts a map as a child fragment, follows the device location and draws a car's fences and points
 * of interest over the map. A Builder's settings travel as fragment arguments and are read back in
 * onCreate. onViewCreated then adds or reuses the child map and, when my-location is on, creates
 * the location client, which onResume and onPause start and stop. The controller arrives in
 * onMapReady, which applies the satellite and traffic flags and draws overlays. Fence lists come
 * from a FenceViewModel through setFences, and the public ObservableBoolean flags, shared with the
 * layout binding, drive overlay visibility, icons and saved preferences.
 */
package com.fentevik.motorcycle.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.LatLng.CoordType;
import cn.selrora.maplib.location.LocationClientOptions;
import cn.selrora.maplib.location.LocationProvider;
import cn.selrora.maplib.location.LocationProvider.Accuracy;
import cn.selrora.maplib.location.LocationProvider.LocationListener;
import cn.selrora.maplib.map.CameraPosition;
import cn.selrora.maplib.map.CircleBuilder;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapController.MapType;
import cn.selrora.maplib.map.MapController.OnMapReadyListener;
import cn.selrora.maplib.map.MapOptions;
import cn.selrora.maplib.map.Marker;
import cn.selrora.maplib.map.MarkerBuilder;
import cn.selrora.maplib.map.PolygonBuilder;
import cn.selrora.maplib.map.PolylineBuilder;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Fence;
import com.fentevik.motorcycle.data.api.model.FenceKt;
import com.fentevik.motorcycle.data.api.model.FencePoint;
import com.fentevik.motorcycle.databinding.DeprecatedBindingBase;
import com.fentevik.motorcycle.databinding.FragmentMyLocationMapBinding;
import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.ui.base.MapFragment;

import app.ui.map.FenceViewModel;
import mapui.MyLocationButtonListener;
import app.ui.map.TextBitmapRenderer;

import overlay.IconDescriptor;
import overlay.MapOverlay;

import maputil.LatLngBounds2;
import maputil.LocationCoordUtils;

import app.util.DialogUtil;
import app.util.LogUtil;
import app.util.PermissionUtils2;
import app.util.PermissionUtils2.SettingsDialogFragment;
import app.util.RxExtensionsKt;
import app.util2.BundleUtils;
import app.util2.CollectionUtils;
import app.util2.DpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own map-ready and location listener, so the child map and the location client both
 * call back into this instance.
 */
public class MyLocationMapFragment extends Fragment implements OnMapReadyListener, LocationListener {
    private static final String TAG = "a";
    /**
     * Observable flags shared with the layout binding. The callbacks registered in bindObservers
     * turn changes to the satellite, traffic, fence and POI flags into map updates.
     */
    public ObservableBoolean mapSatelliteEnabled = new ObservableBoolean(false);
    public ObservableBoolean mapTrafficEnabled = new ObservableBoolean(false);
    public ObservableBoolean buildingsEnabled = new ObservableBoolean(false);
    public ObservableBoolean indoorEnabled = new ObservableBoolean(false);
    public ObservableBoolean locationEnabled = new ObservableBoolean(false);
    public ObservableBoolean fenceVisible = new ObservableBoolean(false);
    public ObservableBoolean poiVisible = new ObservableBoolean(false);
    /**
     * Null until onCreateView inflates the layout, so methods that touch views check it first.
     */
    private FragmentMyLocationMapBinding binding;
    private MapOptions mapOptions;
    /**
     * Read from the arguments in onCreate; decides whether the location client is created, started
     * and stopped and whether the my-location layer is requested.
     */
    private boolean enableMyLocation;
    private Accuracy accuracy;
    /**
     * Created in startLocationClient only when my-location is enabled, so it stays null otherwise.
     */
    private LocationProvider locationClient;
    private OnMapReadyListener mapReadyListener;
    /**
     * The controller handed over in onMapReady; null before that, which is why refreshOverlays,
     * moveToLastLocation and setMapPadding return early without it.
     */
    private MapController mapView;
    /**
     * Most recent fix from onLocationChanged, used by the my-location button and exposed through
     * getLastLocation.
     */
    private Location lastLocation;
    private boolean checkLocationSettings;                                // 是否开启时检查定位设置
    @Nullable
    private LocationListener locationListener;                            // 用户设置的定位监听器
    @Nullable
    private MyLocationButtonListener myLocationButtonListener;            // "我的位置"按钮监听器
    /**
     * Handed to the binding in onCreateView. The same instance is mutated later, so the bound
     * views see changes made through setLocationTracking.
     */
    @Nullable
    private ObservableBoolean locationTracking = null;                    // 地图是否跟踪我的位置?
    /**
     * Overlays are split by which flag controls them: poiMarkers follow poiVisible and
     * fenceMarkers follow fenceVisible. refreshOverlays rebuilds both lists.
     */
    private List<MapOverlay> poiMarkers = new ArrayList<>();
    private List<MapOverlay> fenceMarkers = new ArrayList<>();

    /**
     * Created lazily in refreshOverlays, because both need a ready map controller or an attached
     * context.
     */
    private IconDescriptor positionIcon;
    private TextBitmapRenderer markerIconCache;
    private FenceViewModel viewModel;
    /**
     * Kept only until the ViewModel is created; the factory in onCreateView reads it once.
     */
    private String carId;

    /**
     * Last list passed to setFences. Null means nothing is drawn.
     */
    @Nullable
    private List<Fence> fences = null;


    /**
     * 应用程序使用 newInstance 获得 MapFragment 对象
     *
     * @param mapOptions 基本的地图选项(如视角/地图模式等)
     * @return 地图对象
     */
    public static MyLocationMapFragment newInstance(MapOptions mapOptions) {
        // Wraps the options in a default Builder, so my-location is enabled with LOW accuracy and
        // no settings check.
        return newInstanceFromBuilder(new Builder().setMapOptions(mapOptions));
    }

    public static MyLocationMapFragment newInstanceFromBuilder(@NonNull Builder builder) {
        MyLocationMapFragment fragment = new MyLocationMapFragment();
        Bundle bundle = new Bundle();
        // Every Builder setting is stored under a fixed key, and onCreate reads the same keys
        // back, so the values survive when the fragment is recreated.
        bundle.putParcelable("map_options", builder.getMapOptions());
        bundle.putBoolean("enable_my_location", builder.isEnableMyLocation());
        bundle.putSerializable("accuracy", builder.getAccuracy());
        bundle.putBoolean("check_location_settings", builder.isCheckLocationSettings());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 开始定位
     */
    private void startLocationClient() {
        // Builds the client with the configured accuracy and registers this fragment as its
        // listener; the client is started later in onResume.
        LocationClientOptions option = new LocationClientOptions();
        option.setAccuracy(accuracy);
        FragmentActivity activity = getActivity();
        locationClient = MapFactory.createLocationClient(activity, option, this);
        if (checkLocationSettings) {
            LocationProvider client = this.locationClient;
            // Only when a settings check was requested, the client is attached with a flag that is
            // true on Android 11 and lower. Results of that check come back through
            // onActivityResult.
            client.attach(Build.VERSION.SDK_INT <= Build.VERSION_CODES.R, activity, this);
        }
    }

    /**
     * Rebuilds every overlay from the current fence list. Without a controller it does nothing;
     * with one it first removes and forgets all existing markers and shapes so repeated calls
     * never stack duplicates. A null list therefore just clears the map.
     */
    private void refreshOverlays() {
        MapController mapController = this.mapView;
        if (null == mapController) {
            return;
        }
        for (MapOverlay fenceMarker : this.fenceMarkers) {
            fenceMarker.remove();
        }
        this.fenceMarkers.clear();
        for (MapOverlay poiMarker : this.poiMarkers) {
            poiMarker.remove();
        }
        this.poiMarkers.clear();
        List<Fence> fences = this.fences;
        if (null == fences) {
            return;
        }
        // Icon and label renderer are created once and reused on later refreshes; requireContext
        // throws if the fragment is detached.
        if (null == this.positionIcon) {
            this.positionIcon = mapController.getUiSettings().fromResource(R.drawable.ico_map_poi_position);
        }
        if (null == this.markerIconCache) {
            this.markerIconCache = new TextBitmapRenderer(requireContext());
        }
        // Visibility is read once and applied to each new overlay, so new overlays match the
        // current toggles.
        boolean fencesVisible = this.fenceVisible.get();
        boolean poisVisible = this.poiVisible.get();
        for (Fence fence : fences) {
            // Supported shapes get a position marker at the fence centre, with z-index -1, above
            // labels at -2 and shapes at -3.
            if (FenceKt.isSupportedShape(fence)) {
                this.poiMarkers.add(mapController.addMarker(new MarkerBuilder().setVisible(poisVisible).setPosition(fence.getCenter()).setIcon(this.positionIcon).setZIndex(-1)));
            }
            // Fence points are converted to WGS84 coordinates, and their bounding box gives the
            // label position and, for rectangles, the corners.
            List list = CollectionUtils.map(fence.getPoints(), MyLocationMapFragment::toLatLng);
            LatLngBounds2 bounds = LatLngBounds2.fromLatLngs(CoordType.WGS84, list);
            // A label is drawn only when the points form a valid box and the fence has a name.
            // POI-type labels join the POI list and follow poiVisible; all others follow
            // fenceVisible.
            if (bounds.isValid() && !TextUtils.isEmpty(fence.getName())) {
                Marker label = mapController.addMarker(new MarkerBuilder().setVisible(fence.getType() == Fence.TYPE_POI ? poisVisible : fencesVisible).setPosition(bounds.center()).setIcon(mapController.getUiSettings().fromBitmap(this.markerIconCache.renderToBitmap(fence.getName()))).setAnchor(0.5f, 0.5f).setZIndex(-2));
                (fence.getType() == Fence.TYPE_POI ? this.poiMarkers : this.fenceMarkers).add(label);
            }
            // A stroke of 1.2 dp converted to pixels and truncated; at a density of 3 that is 3.6,
            // which becomes 3.
            int strokeWidth = (int) DpUtil.dpToPx(getContext(), 1.2f);
            switch (fence.getType()) {
                case Fence.TYPE_POLYLINE:
                case Fence.TYPE_POI_POLYLINE:
                    this.fenceMarkers.add(mapController.addPolyline(new PolylineBuilder().setVisible(fencesVisible).setPoints(list).setColor(Color.RED).setWidth(strokeWidth).setZIndex(-3)));
                    break;
                // Plain POIs draw no shape; they show only the marker and label added above.
                case Fence.TYPE_POI:
                    break;
                case Fence.TYPE_POI_CIRCLE:
                case Fence.TYPE_CIRCLE:
                    // Circles use just the first point: its coordinates as centre and its radius.
                    // Any further points are ignored.
                    FencePoint firstPoint = fence.getFirstPoint();
                    this.fenceMarkers.add(mapController.addCircle(new CircleBuilder().setVisible(fencesVisible).setCenter(LatLng.fromWgs84(firstPoint.getLat(), firstPoint.getLng())).setRadius(firstPoint.getRadius()).setStrokeWidth(strokeWidth).setFillColor(0x333F0000).setStrokeColor(Color.RED).setZIndex(-3)));
                    break;
                // Rectangles fall through to the default case on purpose, so they are drawn as a
                // polygon from the four corners built here.
                case Fence.TYPE_RECT:
                case Fence.TYPE_POI_RECT:
                    // 矩形围栏: 由对角两点展开为四个顶点
                    list = Arrays.asList(new LatLng[]{bounds.northeast, LatLng.fromWgs84(bounds.northeast.getLat(), bounds.southwest.getLng()), bounds.southwest, LatLng.fromWgs84(bounds.southwest.getLat(), bounds.northeast.getLng())});
                // Any type not listed is drawn as a polygon straight from its converted point
                // list.
                default:
                    this.fenceMarkers.add(mapController.addPolygon(new PolygonBuilder().setVisible(fencesVisible).setPoints(list).setStrokeWidth(strokeWidth).setFillColor(0x333F0000).setStrokeColor(Color.RED).setZIndex(-3)));
                    break;
            }
        }
    }

    /**
     * Switches the map type and the satellite button icon together. It needs both the controller
     * and the binding to be set.
     */
    private void applyMapType(boolean satellite) {
        if (satellite) {
            this.mapView.setMapType(MapType.SATELLITE);
            this.binding.firstIcon.setImageResource(R.drawable.ico_main_moon);
            return;
        }
        this.mapView.setMapType(MapType.NORMAL);
        this.binding.firstIcon.setImageResource(R.drawable.ico_main_plane);
    }

    /**
     * Keeps the traffic button icon in step with the traffic layer on the controller.
     */
    private void setTrafficVisible(boolean visible) {
        this.binding.secondIcon.setImageResource(visible ? R.drawable.ico_main_traffic_on : R.drawable.ico_main_traffic_off);
        this.mapView.setTrafficEnabled(visible);
    }

    /**
     * 打开系统定位图层
     */
    private void enableMyLocationLayer() {
        // A result other than 0 (PERMISSION_GRANTED) means fine location is not granted. The
        // request uses code 1, and onRequestPermissionsResult calls this method again once the
        // user allows it.
        if (ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            PermissionUtils2.requestPermission(this.getActivity(), this, 1, Manifest.permission.ACCESS_FINE_LOCATION, false);
            return;
        }
        MapController mapController = this.mapView;
        if (mapController != null) {
            mapController.setUiGesturesEnabled(true, false);
        }
    }

    /**
     * 将 MapFragment 添加到一个 ViewGroup 容器中
     *
     * @param manager     Fragment 管理器
     * @param containerID 容器ID
     * @param builder     地图选项
     * @return 返回建立的 MapFragment 对象
     */
    public static MyLocationMapFragment addTo(FragmentManager manager, @IdRes int containerID, @NonNull Builder builder) {
        // The tag is derived from the container id, for example "__location_map__42" for container
        // 42. A fragment already restored under that tag is reused, and the builder is then
        // ignored.
        MyLocationMapFragment fragment = (MyLocationMapFragment) manager.findFragmentByTag("__location_map__" + containerID);
        if (fragment == null) {
            fragment = newInstanceFromBuilder(builder);
            manager.beginTransaction().add(containerID, fragment, "__location_map__" + containerID).commit();
        }
        return fragment;
    }

    /**
     * The emitted value is not used; the current locationEnabled flag is read instead. When
     * enabled, both visibility flags are reloaded from saved preferences, which also triggers
     * their callbacks and updates the overlays.
     */
    private void onEnableChanged(Boolean power) {
        if (locationEnabled.get()) {
            fenceVisible.set(App.getComponent().getGlobalPrefManager().isShowFence());
            poiVisible.set(App.getComponent().getGlobalPrefManager().isShowPoi());
        }
    }

    private static LatLng toLatLng(FencePoint fencePoint) {
        return LatLng.fromWgs84(fencePoint.getLat(), fencePoint.getLng());
    }

    /**
     * Wires each flag to its effect. It must run after the ViewModel is assigned, and the fence
     * observer is tied to the view lifecycle, so it stops when the view is destroyed.
     */
    private void bindObservers() {
        mapSatelliteEnabled.addOnPropertyChangedCallback(new DeprecatedBindingBase() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                applyMapType(mapSatelliteEnabled.get());
            }
        });
        mapTrafficEnabled.addOnPropertyChangedCallback(new DeprecatedBindingBase() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setTrafficVisible(mapTrafficEnabled.get());
            }
        });

        RxExtensionsKt.toBooleanObservable(locationEnabled, true).subscribe((power) -> {
            onEnableChanged(power);
        });

        fenceVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Preferences are written only while location is enabled, so toggles made while it
                // is off do not overwrite the saved choice.
                if (locationEnabled.get()) {
                    App.getComponent().getGlobalPrefManager().setShowFence(fenceVisible.get());
                }
                // Visibility changes affect only existing overlays here; new overlays read the
                // flag themselves in refreshOverlays.
                for (MapOverlay fenceMarker : fenceMarkers) {
                    fenceMarker.setVisible(fenceVisible.get());
                }
            }
        });
        poiVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (locationEnabled.get()) {
                    App.getComponent().getGlobalPrefManager().setShowPoi(poiVisible.get());
                }
                for (MapOverlay poiMarker : poiMarkers) {
                    poiMarker.setVisible(poiVisible.get());
                }
            }
        });

        // Each list the ViewModel emits goes through setFences, which redraws only when the list
        // instance changes.
        viewModel.getFences().observe(getViewLifecycleOwner(), this::setFences);
    }

    /**
     * The satellite and traffic buttons only flip their flags, and the callbacks do the map work.
     */
    public void onControlClick(View view) {
        switch (view.getId()) {
            case R.id.map_satellite:
                mapSatelliteEnabled.set(!mapSatelliteEnabled.get());
                return;
            case R.id.map_traffic:
                mapTrafficEnabled.set(!mapTrafficEnabled.get());
                return;
            case R.id.my_location:
                // The listener runs first; a false return, or no listener at all, moves the camera
                // to the last fix.
                if (this.myLocationButtonListener == null || !this.myLocationButtonListener.onMyLocationButtonClick()) {
                    moveToLastLocation();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setLocationEnabled(boolean power) {
        locationEnabled.set(power);
    }

    public void setFences(List<Fence> fences) {
        // Compares by reference, so the same list instance never triggers a redraw, while a new
        // list with equal contents does.
        if (this.fences != fences) {
            this.fences = fences;
            refreshOverlays();
        }
    }

    public void setFenceVisible(boolean visible) {
        fenceVisible.set(visible);
    }

    /**
     * If called before onCreate, this creates the flag with the given value, and onCreate keeps it
     * instead of defaulting to enableMyLocation.
     */
    public void setLocationTracking(boolean on) {
        if (this.locationTracking == null) {
            this.locationTracking = new ObservableBoolean(on);
        } else {
            this.locationTracking.set(on);
        }
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setMyLocationButtonListener(MyLocationButtonListener listener) {
        this.myLocationButtonListener = listener;
    }

    /**
     * Applies padding only when both the map and the view exist; a call made before the map is
     * ready has no effect.
     */
    public void setMapPadding(int left, int top, int right, int bottom) {
        if (this.mapView != null && this.binding != null) {
            this.mapView.setViewPadding(left, top, right, bottom);
            this.binding.container.setPadding(left, top, right, bottom);
        }
    }

    public void setPoiVisible(boolean visible) {
        this.poiVisible.set(visible);
    }

    public void setBuildingsVisible(boolean visible) {
        this.buildingsEnabled.set(visible);
    }

    public void setIndoorVisible(boolean visible) {
        this.indoorEnabled.set(visible);
    }

    /**
     * Pads only the container view, not the map itself, unlike setMapPadding.
     */
    public void setViewPadding(int left, int top, int right, int bottom) {
        if (this.binding != null) {
            this.binding.container.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void onMapReady(MapController mapController) {
        // Storing the controller first matters, because every step below and refreshOverlays need
        // it.
        this.mapView = mapController;
        if (enableMyLocation) {
            enableMyLocationLayer();
        }
        if (this.mapReadyListener != null) {
            this.mapReadyListener.onMapReady(mapController);
        }
        // Flags changed before the map was ready, and fences that arrived earlier, are applied
        // here.
        applyMapType(this.mapSatelliteEnabled.get());
        setTrafficVisible(this.mapTrafficEnabled.get());
        refreshOverlays();
    }

    public void moveToLastLocation() {
        // No camera move until both a map and at least one location fix exist.
        if (this.mapView == null || this.lastLocation == null) {
            return;
        }
        this.mapView.moveCamera(LocationCoordUtils.toLatLng(this.lastLocation), 14, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No client exists while my-location is off.
        if (this.locationClient != null) {
            this.locationClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to these defaults: my-location off, LOW accuracy, fresh
        // options and no settings check.
        enableMyLocation = BundleUtils.getValueOrDefault(getArguments(), "enable_my_location", false);
        accuracy = BundleUtils.getValueOrDefault(getArguments(), "accuracy", Accuracy.LOW);
        mapOptions = BundleUtils.getValueOrDefault(getArguments(), "map_options", new MapOptions());
        checkLocationSettings = BundleUtils.getValueOrDefault(getArguments(), "check_location_settings", false);
        // Keeps a flag that setLocationTracking created earlier rather than replacing it.
        if (locationTracking == null) {
            locationTracking = new ObservableBoolean(enableMyLocation);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The factory captures carId only when the ViewModel is first created. A retained
        // instance is returned unchanged.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                T t = (T) new FenceViewModel(carId);
                return t;
            }
        }).get(FenceViewModel.class);
        // The binding gets the tracking flag and this fragment. bindObservers must follow, since
        // it needs the ViewModel assigned just above.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_location_map, container, false);
        this.binding.setChecked(this.locationTracking);
        this.binding.setFragment(this);
        bindObservers();

        return this.binding.getRoot();
    }

    @Override
    // 收到定位
    public void onLocationChanged(Location location) {
        // The fix is stored before listeners run, so getLastLocation already returns it inside the
        // callback. It goes to the user listener and then, once ready, to the map's location
        // layer.
        this.lastLocation = location;
        if (this.locationListener != null) {
            this.locationListener.onLocationChanged(location);
        }
        if (this.mapView != null) {
            this.mapView.setMyLocation(location);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop and start follow the same flag. The client exists by then because onViewCreated
        // creates it before the fragment resumes.
        if (this.enableMyLocation) {
            this.locationClient.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from enableMyLocationLayer is handled. A grant retries enabling the
        // layer, while a denial is logged and, when the rationale should be shown, a settings
        // dialog opens.
        if (requestCode == 1) {
            if (PermissionUtils2.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
                enableMyLocationLayer();
                return;
            }
            LogUtil.logWarning(TAG, "用户拒绝了获取位置权限...");
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                DialogUtil.showDialogSafely(SettingsDialogFragment.newInstance(false), getChildFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.enableMyLocation) {
            this.locationClient.start();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child map is looked up by its tag, so a map restored with the fragment is reused
        // instead of added twice.
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentByTag("map");
        if (mapFragment == null) {
            // With camera mode 0, the last saved camera, if any, replaces the camera in the
            // options before the child map is created.
            if (this.mapOptions.getCameraMode() == 0) {
                CameraPosition cameraPosition = App.getComponent().getGlobalPrefManager().getLastCamera();
                if (null != cameraPosition) {
                    this.mapOptions.setCamera(cameraPosition.target, cameraPosition.zoom);
                }
            }
            mapFragment = MapFragment.newInstance(this.mapOptions);
            getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment, "map").commit();
        }

        // Registers for the map-ready callback whether the map was just added or reused;
        // onMapReady does the rest of the setup.
        mapFragment.whenMapReady(this);
        if (this.enableMyLocation) {
            startLocationClient();
        }
    }

    public FragmentMyLocationMapBinding getBinding() {
        return this.binding;
    }

    public void setMapReadyListener(OnMapReadyListener listener) {
        this.mapReadyListener = listener;
    }

    public Location getLastLocation() {
        return this.lastLocation;
    }

    /**
     * Both panel getters return null until the view is inflated.
     */
    public ViewGroup getLeftPanel() {
        if (this.binding != null) {
            return this.binding.leftPanel;
        }
        return null;
    }

    public ViewGroup getRightPanel() {
        if (this.binding != null) {
            return this.binding.rightPanel;
        }
        return null;
    }

    public void setCarId(String carId) {
        // Before the ViewModel exists, the id is kept for the factory. After that, it reloads
        // fences directly.
        if (this.viewModel != null) {
            this.viewModel.loadFences(carId);
        } else {
            this.carId = carId;
        }
    }

    /**
     * 地图显示构建类
     */
    public static class Builder {
        /**
         * Builder defaults are my-location on, LOW accuracy and no settings check, while onCreate
         * falls back to my-location off if the argument is missing.
         */
        private MapOptions mapOptions = null;
        private boolean enableMyLocation = true;
        private Accuracy accuracy = Accuracy.LOW;
        private boolean checkLocationSettings = false;

        public Builder setAccuracy(Accuracy accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setCheckLocationSettings(boolean check) {
            this.checkLocationSettings = check;
            return this;
        }

        public Builder setEnableMyLocation(boolean enable) {
            this.enableMyLocation = enable;
            return this;
        }

        public Accuracy getAccuracy() {
            return this.accuracy;
        }

        public MapOptions getMapOptions() {
            return this.mapOptions;
        }

        public boolean isCheckLocationSettings() {
            return this.checkLocationSettings;
        }

        public boolean isEnableMyLocation() {
            return this.enableMyLocation;
        }

        public Builder setMapOptions(MapOptions mapOptions) {
            this.mapOptions = mapOptions;
            return this;
        }
    }
}
