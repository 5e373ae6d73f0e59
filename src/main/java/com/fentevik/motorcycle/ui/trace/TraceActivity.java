/*
 * Shows one device on a map with its trace polyline, a pager of items with a page indicator, and
 * an optional panorama panel. onCreate builds TraceViewModel from the "device" and "show" extras,
 * builds the panel transition and adds the map fragment. The map and the panorama become ready
 * asynchronously through onMapReady and onReady. Each redraws the selected item, so they may
 * arrive in either order. Until they arrive, map and locationLayer stay null, and showDevice and
 * drawTrace skip those parts. The view model is refreshed in onStart and stopped in onStop.
 */
package com.fentevik.motorcycle.ui.trace;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.location.LocationProvider;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapOptions;
import cn.selrora.maplib.map.Marker;
import cn.selrora.maplib.map.MarkerBuilder;
import cn.selrora.maplib.map.PolylineBuilder;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.ActivityTraceBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.PanoramaFragment;
import com.fentevik.motorcycle.ui.device.DeviceFuelCalculator;
import com.fentevik.motorcycle.ui.device.FuelRequestHandlerKt;
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;
import com.fentevik.motorcycle.widget.drawable.AnimatedIndicatorDrawable;

import overlay.PolylineOverlay;

import app.panorama.BaiduPanoramaPresenter;
import app.panorama.PanoramaViewContract;

import app.ui.map.MarkerIconGenerator;
import app.ui.map.MapOverlayControls;

import app.util.LogUtil;
import app.util.RxErrorUtil;

import app.util2.ViewUtils;

import maputil.LocationCoordUtils;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

import java.util.List;

public class TraceActivity extends BaseActionBarActivity
        implements MapController.OnMapReadyListener, PanoramaViewContract.ReadyCallback {

    private ActivityTraceBinding binding;
    private TraceViewModel viewModel;

    private Transition transition;
    /**
     * Handles the request events from viewModel.getInfo(), wrapped by
     * FuelRequestHandlerKt.toRequestEventObserver.
     */
    private DeviceFuelCalculator observer;

    private MyLocationMapFragment mapFragment;
    /**
     * Null until onMapReady. Every map operation here checks it first.
     */
    private MapController map;
    /**
     * At most one device marker exists: showDevice removes the old one before adding a new one.
     */
    private Marker carMarker;
    private MarkerIconGenerator deviceMarkerBuilder;
    /**
     * Last drawn trace, removed before each redraw.
     */
    private PolylineOverlay polylineOverlay;
    /**
     * Set in onReady; showDevice forwards the device position to it.
     */
    private PanoramaViewContract locationLayer;
    private PanoramaFragment panoramaFragment;

    /**
     * Does anything only while accControlVisible is true, and only once per activity. It first
     * reuses a fragment already in the container, such as one restored after recreation, and adds
     * a new one only if none is found. The ready callback is set in both cases.
     */
    private void showPanoramaFragment(FragmentManager fragmentManager, Integer state) {
        if (viewModel.accControlVisible.get()) {
            if (panoramaFragment == null) {
                panoramaFragment =
                        (PanoramaFragment) fragmentManager.findFragmentById(R.id.panorama_fragment);
                if (panoramaFragment == null) {
                    panoramaFragment = PanoramaFragment.newInstance(true);
                    fragmentManager.beginTransaction()
                            .add(R.id.panorama_fragment, panoramaFragment)
                            .commit();
                }
                panoramaFragment.setReadyCallback(this);
            }
        }
    }

    /**
     * Returns true even when the map or the last known location is missing, in which case the
     * camera does not move.
     */
    private boolean moveToCurrentLocation() {
        Location loc = mapFragment.getLastLocation();
        if (map != null && loc != null) {
            map.animateCameraTo(LocationCoordUtils.toLatLng(loc), 300);
        }
        return true;
    }

    // Re-centers on the selected device when the top divider's bounds change
    private void onLayoutChanged(View view, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Skips layout passes whose bounds did not change. Also skips work until the map is ready
        // and the fragment has its binding, since updateMapPadding reads through them.
        if (map != null && mapFragment.getBinding() != null
                && (left != oldLeft || top != oldTop || bottom != oldBottom || right != oldRight)) {
            updateMapPadding();
            TraceItemViewModel item = viewModel.selectedItem.get();
            if (item != null) {
                map.animateCameraTo(item.device.get().getLatLng(), 300);
            }
        }
    }

    private void updateMapPadding() {
        ActivityTraceBinding binding = this.binding;
        // Top padding equals the divider's top offset. For example, a divider at 240 gives padding
        // (0, 240, 0, 0).
        mapFragment.setMapPadding(0, binding.topDivider.getTop(), 0, 0);
    }

    private static void setMenuItemVisible(MenuItem item, Boolean visible) {
        item.setVisible(visible);
    }

    /**
     * A null position means the panorama has no data at this point. For the Baidu presenter,
     * baiduEnabled becomes true exactly then. If the panel is showing, the user is told and
     * setAccOn(false) is called.
     */
    private void onLocationChanged(LatLng position) {
        if (locationLayer instanceof BaiduPanoramaPresenter) {
            viewModel.baiduEnabled.set(position == null);
        }
        if (position == null && viewModel.accControlVisible.get()) {
            LogUtil.showToastRes(this, R.string.this_location_no_data_hint);
            viewModel.setAccOn(false);
        }
    }

    /**
     * These extra keys must match the ones onCreate reads. "show" defaults to false there when
     * absent.
     */
    public static void start2(Context context, Device device, boolean fenceFlag) {
        Intent intent = new Intent(context, TraceActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("show", fenceFlag);
        context.startActivity(intent);
    }

    public void onPrepareContent() {
        // The overlay controls are added only when the map fragment provides a right panel.
        ViewGroup rightPanel = mapFragment.getRightPanel();
        if (rightPanel != null) {
            MapOverlayControls controls = new MapOverlayControls(this);
            controls.bindTraceControls(this, rightPanel, viewModel);
        }

        ViewUtils.disableClipToPadding(mapFragment.getView());
    }

    public Transition getTransition() {
        return transition;
    }

    /**
     * Returns -1 for a null device and 0 otherwise, even when the map is not ready. The location
     * layer still receives the position in that case. The marker icon combines the shown device's
     * name, state, angle and warning flags with the image URL of viewModel.getDevice(). toBitmap
     * fills anchor, which becomes the marker's anchor.
     */
    public int showDevice(Device device) {
        if (device == null) {
            return -1;
        }

        final Device owner = viewModel.getDevice();
        LatLng position = device.getLatLng();
        if (map != null) {
            if (deviceMarkerBuilder == null) {
                deviceMarkerBuilder = new MarkerIconGenerator(this);
            }

            if (carMarker != null) {
                carMarker.remove();
            }

            PointF anchor = new PointF();
            Bitmap bitmapBuilder = deviceMarkerBuilder
                    .render(device.getName(),
                            owner.getImgUrl(),
                            device.getState(),
                            device.getAngle(),
                            device.getWarningFlags())
                    .toBitmap(anchor);
            carMarker = map.addMarker(new MarkerBuilder()
                    .setAnchor(anchor.x, anchor.y)
                    .setPosition(position)
                    .setBitmap(bitmapBuilder));

            map.animateCameraTo(position, 300);
        }
        if (locationLayer != null) {
            locationLayer.setPosition(position);
        }
        return 0;
    }

    /**
     * Returns -1 for a null list and 0 otherwise. The previous line is removed first, and a new
     * one is drawn only for two or more points. An empty or single-point list therefore leaves the
     * map without a trace.
     */
    public int drawTrace(List<LatLng> locations) {
        if (locations == null) {
            return -1;
        }

        if (map != null) {
            if (polylineOverlay != null) {
                polylineOverlay.remove();
            }
            if (locations.size() > 1) {
                PolylineBuilder polyline = new PolylineBuilder()
                        .setPoints(locations)
                        .setColor(ContextCompat.getColor(this, R.color.polyline_orange))
                        .setWidth(5);
                polylineOverlay = map.addPolyline(polyline);
            }
        }

        return 0;
    }

    /**
     * Registers for panorama position results, then shows the selected device so the new layer
     * gets a position right away.
     */
    @Override
    public void onReady(PanoramaViewContract controller) {
        locationLayer = controller;
        locationLayer.setLocationCallback(this::onLocationChanged);
        TraceItemViewModel item = viewModel.selectedItem.get();
        if (item != null) {
            showDevice(item.device.get());
        }
    }

    /**
     * Padding is set before the selected item is drawn, so the first camera move uses the divider
     * offset.
     */
    @Override
    public void onMapReady(MapController map) {
        this.map = map;
        onPrepareContent();
        updateMapPadding();

        TraceItemViewModel item = viewModel.selectedItem.get();
        if (item != null) {
            showDevice(item.device.get());
            drawTrace(item.locations);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_trace_car);

        binding = DataBindingUtil.setContentView(TraceActivity.this, R.layout.activity_trace_car);
        // The cast requires drawableView to hold an AnimatedIndicatorDrawable. Its animation
        // starts immediately.
        AnimatedIndicatorDrawable drawable = (AnimatedIndicatorDrawable) binding.drawableView.getDrawableUnsafe();
        drawable.start();
        viewModel = new TraceViewModel(
                getApplicationContext(),
                getIntent().getParcelableExtra("device"),
                getIntent().getBooleanExtra("show", false)
        );
        observer = new DeviceFuelCalculator(this);
        viewModel.getInfo().observe(asLifecycleOwner(), FuelRequestHandlerKt.toRequestEventObserver(observer));

        // Transition for the bottom panel and the page indicator, excluding the pager itself
        TransitionSet collapsed = new TransitionSet()
                .addTransition(new ChangeBounds());
        // Slides the bottom frame from the top edge. Its listener, added at the end of onCreate,
        // toggles the panorama view.
        Transition expanded = new Slide(Gravity.TOP)
                .addTarget(binding.bottomFrame);
        // Ordering 1 is sequential, and Fade modes 2 and 1 are OUT and IN. The indicator and
        // bottom frame therefore fade out fully before fading back in.
        Transition detail = new TransitionSet()
                .setOrdering(1)
                .addTransition(new TransitionSet()
                        .addTransition(new Fade(2)
                                .addTarget(binding.pageIndicator)
                                .addTarget(binding.bottomFrame)))
                .addTransition(new TransitionSet()
                        .addTransition(new Fade(1)
                                .addTarget(binding.pageIndicator)
                                .addTarget(binding.bottomFrame)));
        // Combines bounds changes, the slide and the fade pair into one set. The duration of 300
        // set on the set applies to all of its children.
        transition = collapsed
                .addTransition(expanded)
                .addTransition(detail)
                .excludeTarget(binding.viewPager, true)
                .setDuration(300L);

        binding.setViewModel(viewModel);
        binding.setActivity(this);
        // Applies the bindings at once, so the bound views are in place before the pager is handed
        // to the indicator.
        binding.executePendingBindings();

        binding.pageIndicator.setViewPager(binding.viewPager);
        // Keeps the indicator's page count in step with the pager's item set.
        viewModel.itemBinding.registerDataSetObserver(binding.pageIndicator.getDataSetObserver());

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Each value of accControlVisible calls showPanoramaFragment. The subscription is disposed
        // on ON_DESTROY.
        RxErrorUtil.observeObservableWith(viewModel.accControlVisible, true)
                .as(RxErrorUtil.autoDispose(this, Lifecycle.Event.ON_DESTROY))
                .subscribe(state -> showPanoramaFragment(fragmentManager, state));

        // The camera starts at the device's position at zoom 15, with the device's own location
        // layer set to high accuracy.
        mapFragment = MyLocationMapFragment.addTo(fragmentManager,
                R.id.map,
                new MyLocationMapFragment.Builder()
                        .setMapOptions(new MapOptions()
                                .setUseTexture(false)
                                .setCamera(
                                        viewModel.getDevice().getLatLng(),
                                        15))
                        .setEnableMyLocation(true)
                        .setAccuracy(LocationProvider.Accuracy.HIGH));
        mapFragment.setIndoorVisible(true);
        mapFragment.setBuildingsVisible(true);
        mapFragment.setLocationEnabled(true);
        // Set again in onRestart.
        mapFragment.setCarId(viewModel.getDevice().getCarId());
        mapFragment.setMapReadyListener(this);
        mapFragment.setMyLocationButtonListener(this::moveToCurrentLocation);

        // Re-centres on the selected item whenever the divider's bounds change.
        this.binding.topDivider.addOnLayoutChangeListener(this::onLayoutChanged);

        // For the Baidu presenter only: the panorama view tree is made visible when a transition
        // starts with the bottom frame visible. It is hidden only after a transition ends with the
        // frame gone, so it stays visible while the frame slides in or out.
        expanded.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                if (binding.bottomFrame.getVisibility() == View.VISIBLE
                        && panoramaFragment != null
                        && panoramaFragment.getView() != null
                        && panoramaFragment.getController() instanceof BaiduPanoramaPresenter) {
                    ViewUtils.setVisibilityRecursive(
                            panoramaFragment.getView(), View.VISIBLE);
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (binding.bottomFrame.getVisibility() == View.GONE
                        && panoramaFragment != null
                        && panoramaFragment.getView() != null
                        && panoramaFragment.getController() instanceof BaiduPanoramaPresenter) {
                    ViewUtils.setVisibilityRecursive(
                            panoramaFragment.getView(), View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trace, menu);
        MenuItem item = menu.findItem(R.id.action_show_in_main);
        // The item's visibility follows isSelectedDevice until the activity is destroyed.
        RxErrorUtil.observeFlagWith(viewModel.isSelectedDevice, true)
                .as(RxErrorUtil.autoDispose(asLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                .subscribe(visible -> setMenuItemVisible(item, visible));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the show-in-main item is handled here, and it is consumed by returning true.
        if (item.getItemId() != R.id.action_show_in_main) {
            return super.onOptionsItemSelected(item);
        }

        viewModel.onTraceClick(this);

        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplies the car id whenever the activity comes back from being stopped.
        mapFragment.setCarId(viewModel.getDevice().getCarId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop() in onStop, so the view model runs only while the screen is started.
        viewModel.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.stop();
    }
}
