/*
 * Runs the main map screen: it builds a device view model and data binding, embeds a map child
 * fragment, and creates the marker manager once both the map and a tree state are known. That
 * manager draws the devices and reports marker taps back as selections. Observable fields on the
 * view model (refreshing, countdown, syncing, selected index, device list) drive the refresh
 * badge, the location button, marker focus and the marker list. The options menu opens alarms,
 * maintenance, a device filter and a reload. A device count over 200 turns clustering on and
 * recreates the activity with a flag that briefly sets the view model editable afterwards.
 */
package com.fentevik.motorcycle.view.fragment;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.maplib.map.CameraPosition;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapOptions;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.AlarmManager;
import com.fentevik.motorcycle.data.TreeState;
import com.fentevik.motorcycle.data.api.model.Device;
import androidx.databinding.ObservableList;
import com.fentevik.motorcycle.databinding.DeprecatedBindingBase;
import com.fentevik.motorcycle.databinding.MainFragmentBinding;
import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;
import com.fentevik.motorcycle.ui.alarm.MaintainListFragment;
import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.ui.device.DeviceInfoFragment;
import com.fentevik.motorcycle.ui.device.SlaveDeviceListFragment;
import com.fentevik.motorcycle.ui.trace.TraceActivity;
import com.fentevik.motorcycle.view.activity.AlarmActivity;
import com.fentevik.motorcycle.viewmodel.DeviceSwitchViewModel;

import app.map.cluster2.DeviceFilterFragment;
import app.map.cluster2.MarkerManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ui.map.MapOverlayControls;

import app.util2.BundleUtils;
import app.util2.LiveDatas;

import app.util.LogUtil;
import app.util.MapPlaces;
import app.util.PlaceholderFormatter;
import app.util.RxErrorUtil;

public class MainFragment extends BaseFragment implements MapController.OnMapReadyListener {

    /**
     * Dereferenced by updateLocationButton to swap its icon between the single-device and
     * my-location drawables; nothing in this class assigns it, so it has to be set from outside
     * before syncing changes or the first device list arrives.
     */
    public ImageView locationButton;

    /**
     * Map handle from onMapReady; it stays null until the map is ready, and both
     * saveCameraPosition and MapPaddingListener check for that.
     */
    MapController mapView;
    private MainFragmentBinding binding;
    private ObjectAnimator shadowAnimator;
    private TextView badgeText;
    private DeviceFilterFragment deviceFilterFragment;
    private MarkerManager clusterHelper;
    private DeviceSwitchViewModel viewModel;
    private MapPlaces.MapNavigator overlayManager;
    /**
     * True until the first non-empty device list reaches updateDeviceList, which then frames the
     * map once through updateLocationButton.
     */
    private boolean firstLoad = true;
    private MyLocationMapFragment mapFragment;
    /**
     * Holds only the clustering-recreate flag; onSaveInstanceState copies it into the outgoing
     * state so the recreated fragment's onCreateView can read it.
     */
    private Bundle savedState = new Bundle();
    private AlarmManager alarmManager = App.getComponent().getAlarmManager();
    /**
     * Map side of the combineLatest in onCreateView; onMapReady fills it and onDestroyView resets
     * it to null so the combined callback stops using a map from a destroyed view.
     */
    private final MutableLiveData<MapController> mapLiveData = new MutableLiveData<>();

    /**
     * Called from onFirstStart and needs mapFragment, which onViewCreated has already set; turns
     * on tracking, indoor and building layers and binds the overlay controls to this fragment, the
     * view model and the map.
     */
    private void setupMapControls() {
        mapFragment.setLocationTracking(true);
        mapFragment.setIndoorVisible(true);
        mapFragment.setBuildingsVisible(true);
        new MapOverlayControls(getContext()).bindMapControls(this, viewModel, mapFragment);
    }

    private void onMaintainMenuClick(MenuItem menuItem, View actionView) {
        onOptionsItemSelected(menuItem);
    }

    private static void setMenuItemVisible(MenuItem menuItem, Boolean visible) {
        menuItem.setVisible(visible);
    }

    private static void updateAlarmIcon(MenuItem menuItem, Integer unreadCount) {
        menuItem.setIcon(unreadCount > 0 ? R.drawable.ic_action_alarm_unread : R.drawable.ic_action_alarm);
    }

    private void onRefreshMenuClick(MenuItem menuItem, View actionView) {
        onOptionsItemSelected(menuItem);
    }

    /**
     * Both helpers ignore their argument, which exists only to fit doOnNext; they toggle
     * isEditable, and setupLayoutTransitions turns each change into a title slide.
     */
    private void enableAutoOpen(Object consumer) {
        viewModel.isEditable.set(true);
    }

    private void disableAutoOpen(Object consumer) {
        viewModel.isEditable.set(false);
    }

    /**
     * Drives the first placeholder: true when nothing is selected or the selected device has no
     * state yet.
     */
    private boolean isSelectedDeviceInvalid() {
        return viewModel.getSelectedDevice() == null || !viewModel.getSelectedDevice().hasState();
    }

    private boolean isDeviceListEmpty() {
        return viewModel.devices.size() == 0;
    }

    private void onMarkerSelected(int index) {
        viewModel.selectIndex(index);
    }

    /**
     * Callback of the combined map and tree-state LiveData. A null map, before onMapReady or after
     * onDestroyView, does nothing. The first call with a map builds the marker manager, routes
     * marker taps to selectIndex and seeds it with the current devices and selected index, because
     * updateDeviceList and the selection callback dropped everything while it was null. Every call
     * then hands the tree state to both the markers and the view model. It returns Unit because
     * the combiner takes a Kotlin function.
     */
    private kotlin.Unit onTreeStateChanged(MapController mapController, TreeState treeState) {
        if (mapController == null) {
            return kotlin.Unit.INSTANCE;
        }
        if (clusterHelper == null) {
            clusterHelper = MarkerManager.create(getContext(), mapController);
            clusterHelper.setListener(index -> this.onMarkerSelected(index));
            updateDeviceList(viewModel.devices);
            clusterHelper.setSelectedIndex(viewModel.selectedIndex.get());
        }
        clusterHelper.setTreeState(treeState);
        viewModel.setTreeState(treeState);
        LogUtil.logInfo("MainFragment", "LiveData: treeState: %s", treeState);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The second argument is the changed isEditable value and goes unused; starting a delayed
     * transition makes the drawer's next layout pass animate the title with the given slide.
     */
    private void applyMarkerLayout(TransitionSet transition, Object ignore) {
        TransitionManager.beginDelayedTransition(binding.drawerLayout, transition);
    }

    /**
     * Listener on the bottom divider: when its bottom edge moves, the map container and both side
     * panels shift by the same distance, using the duration and interpolator of the CHANGING
     * layout transition so they move in step with it. The first layout (oldBottom 0) and layouts
     * with an unchanged bottom are ignored. Example: bottom going from 600 to 540 gives yScroll
     * -60, so each view translates up by 60, and MapPaddingListener then sets a top map padding of
     * 60.
     */
    private void onShadowLayoutChange(long duration, TimeInterpolator interpolator, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom == bottom || oldBottom == 0) {
            return;
        }
        int yScroll = bottom - oldBottom;
        LogUtil.logInfo("map-anim", "shadowLine> layout change: %s", yScroll);
        mapFragment.getBinding().container.animate().setDuration(duration).setInterpolator(interpolator)
                .translationYBy(yScroll)
                .setListener(new MapPaddingListener(this, yScroll))
                .start();
        mapFragment.getBinding().leftPanel.animate().setDuration(duration).setInterpolator(interpolator)
                .translationYBy(yScroll)
                .start();
        mapFragment.getBinding().rightPanel.animate().setDuration(duration).setInterpolator(interpolator)
                .translationYBy(yScroll)
                .start();
    }

    /**
     * Null when the list is empty; otherwise the first entry, whatever is selected.
     */
    public Device getFirstDevice() {
        if (viewModel.devices.size() > 0) {
            return viewModel.devices.get(0);
        }
        return null;
    }

    public DeviceSwitchViewModel getViewModel() {
        return viewModel;
    }

    /**
     * First handler tried by onItemClick; it returns true for every id it knows, so the card
     * handler is skipped for those. The navigation ids count as handled even with no selected
     * device. Toggling isSyncing takes effect through the callback registered in onCreateView,
     * which calls updateLocationButton.
     */
    public boolean onMapControlClick(View v) {
        Device device = viewModel.getSelectedDevice();
        switch (v.getId()) {
            case R.id.to_prev:
                viewModel.moveSelection(-1);
                break;
            case R.id.to_next:
                viewModel.moveSelection(1);
                break;
            case R.id.main_location:
                viewModel.isSyncing.set(!viewModel.isSyncing.get());
                break;
            case R.id.main_google_info:
                if (device != null) {
                    overlayManager.navigateAlternate(device.getLatLng());
                }
                break;
            case R.id.main_navigation:
                if (device != null) {
                    overlayManager.navigateDefault(device.getLatLng());
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * With no selected device this returns false for every id, so card clicks are ignored.
     */
    public boolean onDeviceCardClick(View v) {
        Device device = viewModel.getSelectedDevice();
        if (device == null) {
            return false;
        }
        switch (v.getId()) {
            case R.id.btn_more:
                DeviceInfoFragment.show(getContext(), device);
                break;
            // Falls through into the trace case when the car id is empty or at most one listed
            // device carries it; the count includes the selected device itself when it is in the
            // list.
            case R.id.cl_car:
                // A car with more than one device lists them in its sheet first; the one picked is opened.
                if (!TextUtils.isEmpty(device.getCarId())
                        && viewModel.devices.stream().filter(d -> device.getCarId().equals(d.getCarId())).count() > 1) {
                    SlaveDeviceListFragment.newInstance(device).show(getParentFragmentManager(), null);
                    break;
                }
            // Reached directly or by fall-through from cl_car; opens the trace screen for the
            // selected device.
            case R.id.iv_main_console:
                TraceActivity.start2(getContext(), device, false);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Relies on showDeviceFilter being a toggle: it is called only while the filter exists and is
     * shown, so here it can only hide it.
     */
    public void hideDeviceFilter() {
        if (deviceFilterFragment == null || deviceFilterFragment.isHidden()) {
            return;
        }
        showDeviceFilter();
    }

    /**
     * Map controls are tried first, then the device card; ids that neither handler knows are
     * ignored.
     */
    public void onItemClick(View v) {
        if (onMapControlClick(v)) return;
        if (onDeviceCardClick(v)) return;
    }

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        setupMapControls();
    }

    /**
     * Publishing to mapLiveData is what lets the tree-state callback build the markers.
     */
    @Override
    public void onMapReady(MapController mapController) {
        mapView = mapController;
        mapLiveData.setValue(mapController);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);

        MenuItem alarmItem = menu.findItem(R.id.action_alarm);
        // The alarm-count and loading LiveData lose their observers for this owner before a new
        // one is added, so recreating the menu within one view lifetime does not stack observers.
        alarmManager.getUnreadAlarmCount().removeObservers(getViewLifecycleOwner());
        alarmManager.getUnreadAlarmCount().observe(getViewLifecycleOwner(), unreadCount -> updateAlarmIcon(alarmItem, unreadCount));

        MenuItem refreshItem = menu.findItem(R.id.action_refresh);
        // The refresh item's action view is a TextView that shows the countdown and carries the
        // animated background; its click is routed back through onOptionsItemSelected.
        badgeText = (TextView) refreshItem.getActionView();
        badgeText.setOnClickListener(v -> onRefreshMenuClick(refreshItem, v));
        // Syncs the new badge with the current refreshing state, because the refreshing callback
        // returns early while badgeText is null.
        updateRefreshAnimation();

        MenuItem maintainItem = menu.findItem(R.id.action_maintain);
        maintainItem.getActionView().setOnClickListener(v -> onMaintainMenuClick(maintainItem, v));
        viewModel.loading.removeObservers(getViewLifecycleOwner());
        // The maintain item's visibility follows the loading value.
        viewModel.loading.observe(getViewLifecycleOwner(), loading -> setMenuItemVisible(maintainItem, loading));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view model is created for each view, and the property callbacks below are attached
        // to it, so they serve this view only.
        viewModel = new DeviceSwitchViewModel(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        overlayManager = new MapPlaces.MapNavigator(getContext(), MapFactory.createSearchClient(getContext()));

        viewModel.refreshing.addOnPropertyChangedCallback(new DeprecatedBindingBase() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateRefreshAnimation();
            }
        });

        viewModel.countdown.addOnPropertyChangedCallback(new DeprecatedBindingBase() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateBadgeText();
            }
        });

        viewModel.isSyncing.addOnPropertyChangedCallback(new DeprecatedBindingBase() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateLocationButton();
            }
        });

        // Marker highlight and camera follow the selection; changes are ignored until the marker
        // manager exists, which then reads selectedIndex itself.
        viewModel.selectedIndex.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (clusterHelper == null) {
                    return;
                }
                clusterHelper.setSelectedIndex(viewModel.selectedIndex.get());
                clusterHelper.focusSelected(false);
            }
        });

        // Any list change rebuilds the markers through updateDeviceList, which may also trigger
        // the clustering recreate.
        viewModel.devices.addOnListChangedCallback(new ObservableListCallbackBase<ObservableList<Device>>() {
            @Override
            public void onChanged(ObservableList<Device> sender) {
                updateDeviceList(viewModel.devices);
            }
        });

        // Restored after the clustering recreate: flag on after 1s, off again 3s later.
        if (BundleUtils.getValueOrDefault(savedInstanceState, "RECREATE_FOR_AUTO_OPEN_CLUSTER", false)) {
            // The delays run on the main thread because the callbacks set a bound field, and the
            // chain is tied to the view lifecycle up to ON_DESTROY.
            io.reactivex.Observable.just(RxErrorUtil.EMPTY)
                    .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnNext(this::enableAutoOpen)
                    .delay(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnNext(this::disableAutoOpen)
                    .as(RxErrorUtil.autoDispose(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                    .subscribe(RxErrorUtil::noopConsumer);
        }

        // After a recreate the child fragment manager restores the filter under this tag; reusing
        // it keeps showDeviceFilter from adding a second copy.
        deviceFilterFragment = (DeviceFilterFragment) getChildFragmentManager().findFragmentByTag("device-filter");

        binding.setViewModel(viewModel);
        binding.setFragment(this);
        // The first placeholder reacts to a missing or stateless selection, the second to an empty
        // device list.
        binding.setFirstState(new PlaceholderFormatter(getContext(), this::isSelectedDeviceInvalid));
        binding.setSecondState(new PlaceholderFormatter(getContext(), this::isDeviceListEmpty));

        // The no-op observer only subscribes the combined source for the view's lifetime;
        // onTreeStateChanged does the actual work.
        LiveDatas.INSTANCE.combineLatest(
                mapLiveData,
                App.getComponent().getTreeStateRepository().getStateLiveData(),
                this::onTreeStateChanged
        ).observe(getViewLifecycleOwner(), RxErrorUtil::noopConsumer);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The markers belong to this view's map, so they are cleared and nulled here; the next
        // view rebuilds them in onTreeStateChanged.
        if (clusterHelper != null) {
            clusterHelper.clear();
            clusterHelper = null;
        }
        // A null map makes onTreeStateChanged return early until the next onMapReady.
        mapLiveData.setValue(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Refresh re-subscribes to messages and reloads the device list with argument 0.
                viewModel.subscribeMessages();
                viewModel.loadDevices(0);
                return true;
            case R.id.action_maintain:
                MaintainListFragment.open(getContext());
                return true;
            case R.id.action_alarm:
                AlarmActivity.start(getContext());
                return true;
            case R.id.action_filter:
                // Toggles the filter, so a second tap hides it again.
                showDeviceFilter();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called from onViewCreated, after binding and mapFragment exist.
     */
    private void setupLayoutTransitions() {
        ViewGroup rootView = (ViewGroup) binding.getRoot();
        // Slides the title view in from the top on each change of isEditable.
        TransitionSet markerTransition = new TransitionSet().addTransition(new Slide(Gravity.TOP).addTarget(binding.titleView));

        RxErrorUtil.observeAllChanges(binding, viewModel.isEditable)
                .as(RxErrorUtil.autoDispose(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                .subscribe(value -> applyMarkerLayout(markerTransition, value));

        LayoutTransition transitions = new LayoutTransition();
        transitions.enableTransitionType(LayoutTransition.CHANGING);
        // The CHANGING duration and interpolator are reused for the map shift in
        // onShadowLayoutChange, so the map and the layout move together.
        long duration = transitions.getDuration(LayoutTransition.CHANGING);
        TimeInterpolator interpolator = transitions.getInterpolator(LayoutTransition.CHANGING);

        // Pin the overlay to its first measured height instead of keeping it above its sibling.
        binding.overlayFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ABOVE, 0);
                // The height comes from b - t of that first pass; removing the listener keeps it
                // fixed afterwards.
                layoutParams.height = b - t;
                v.removeOnLayoutChangeListener(this);
            }
        });

        binding.bottomDivider.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onShadowLayoutChange(duration, interpolator, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        // This listener only logs the start and end of the divider's transition.
        transitions.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (view == binding.bottomDivider) {
                    LogUtil.logInfo("map-anim", "shadowLine> endTransition");
                }
            }

            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (view == binding.bottomDivider) {
                    LogUtil.logInfo("map-anim", "shadowLine> startTransition");
                }
            }
        });

        // Installing the transition on the root animates bound changes of its children, which
        // moves the bottom divider and fires the divider listener above.
        rootView.setLayoutTransition(transitions);
    }

    /**
     * Called from onStop; skipped until the map is ready, then stores the current camera in the
     * global prefs.
     */
    private void saveCameraPosition() {
        if (mapView == null) {
            return;
        }
        CameraPosition cameraPosition = mapView.getCameraPosition();
        App.getComponent().getGlobalPrefManager().setLastCamera(cameraPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // savedState carries the clustering-recreate flag set in updateDeviceList; merging it here
        // is how the flag survives the activity recreate and reaches onCreateView.
        outState.putAll(savedState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the refresh countdown each time the fragment starts, while onStop cancels
        // loading.
        viewModel.restoreCountdown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MyLocationMapFragment.Builder builder = new MyLocationMapFragment.Builder()
                .setEnableMyLocation(true)
                .setMapOptions(new MapOptions().setZoomControlsEnabled(true));

        // The map is added into map_layout, but mapView stays null until onMapReady fires.
        mapFragment = MyLocationMapFragment.addTo(getChildFragmentManager(), R.id.map_layout, builder);
        mapFragment.setMapReadyListener(this);

        // Must come after the map fragment because the divider listener installed there moves
        // views of mapFragment's binding.
        setupLayoutTransitions();
    }

    /**
     * Skipped while there is no marker manager; onTreeStateChanged pushes the list when it creates
     * one.
     */
    private void updateDeviceList(List<Device> devices) {
        if (clusterHelper == null) {
            return;
        }
        // Over 200 devices: turn clustering on and recreate the activity.
        if (!App.getComponent().getGlobalPrefManager().isClusterEnable() && devices.size() > 200) {
            // Example: with clustering off, 201 devices sets the pref, stores the flag and
            // recreates; once clustering is on, this check is skipped for any count.
            App.getComponent().getGlobalPrefManager().setClusterEnable(true);
            savedState.putBoolean("RECREATE_FOR_AUTO_OPEN_CLUSTER", true);
            getActivity().recreate();
        }

        // Markers are still updated in this pass, even when a recreate was just requested.
        clusterHelper.setDevices(devices);
        // The first non-empty list frames the map once, on the selected device or on all devices
        // depending on isSyncing.
        if (firstLoad && devices.size() > 0) {
            updateLocationButton();
            firstLoad = false;
        }
    }

    /**
     * Syncing mode focuses the selected device and shows a toast when focusSelected returns false;
     * otherwise the camera zooms to fit all devices. Nothing happens before the markers exist.
     */
    private void updateLocationButton() {
        if (clusterHelper == null) {
            return;
        }
        if (viewModel.isSyncing.get()) {
            if (!clusterHelper.focusSelected(true)) {
                LogUtil.showToastRes(getContext(), R.string.invalid_position);
            }
            locationButton.setImageResource(R.drawable.ico_main_one_device);
        } else {
            clusterHelper.zoomToDevices();
            locationButton.setImageResource(R.drawable.ico_main_my_location);
        }
    }

    /**
     * Three-way toggle: the first call adds the filter under the tag looked up in onCreateView,
     * and later calls show or hide it, all with the filter's enter and exit animations.
     */
    private void showDeviceFilter() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.device_filter_enter, R.anim.device_filter_exit);

        if (deviceFilterFragment == null) {
            deviceFilterFragment = DeviceFilterFragment.Factory.create();
            transaction.add(R.id.deviceFilterContainer, deviceFilterFragment, "device-filter");
        } else if (deviceFilterFragment.isHidden()) {
            transaction.show(deviceFilterFragment);
        } else {
            transaction.hide(deviceFilterFragment);
        }
        transaction.commit();
    }

    /**
     * Empty while refreshing, otherwise the countdown number; this is a no-op until the menu
     * creates the badge.
     */
    private void updateBadgeText() {
        if (badgeText == null) {
            return;
        }
        badgeText.setText(viewModel.refreshing.get() ? "" : String.valueOf(viewModel.countdown.get()));
    }

    /**
     * While refreshing, animates the level of the badge background drawable from 0 to 10000 every
     * 2 seconds in a linear loop that repeats without end (repeat count -1). The animator is built
     * once and restarted by cancel then start, so a new refresh begins again from level 0; when
     * refreshing stops, it is cancelled.
     */
    private void updateRefreshAnimation() {
        if (badgeText == null) {
            return;
        }
        updateBadgeText();
        if (viewModel.refreshing.get()) {
            if (shadowAnimator == null) {
                shadowAnimator = ObjectAnimator.ofInt(badgeText.getBackground(), "level", 0, 10000);
                shadowAnimator.setDuration(2000);
                shadowAnimator.setInterpolator(new LinearInterpolator());
                shadowAnimator.setRepeatCount(-1);
            } else {
                shadowAnimator.cancel();
            }
            shadowAnimator.start();
        } else {
            if (shadowAnimator != null) {
                shadowAnimator.cancel();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops pending loads and stores the camera as the last camera in the global prefs.
        viewModel.cancelLoad();
        saveCameraPosition();
    }
}
