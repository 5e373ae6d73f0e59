package com.fentevik.motorcycle.ui.trace;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.k_2;
import androidx.databinding.l_2;
import androidx.databinding.m_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.v_2;
import androidx.recyclerview.widget.e_2;
import androidx.viewpager.widget.ViewPager;

import app.recycler.DiffUpdateCallback;
import app.ui.pager.BindingPagerAdapter;
import app.util.DeviceTypeUtil;
import app.util.LogUtil;
import app.util.RxUtil;
import app.util.TaggedValue;
import app.util2.CollectionUtils;
import app.util2.MappedList;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RealState;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.RealParams;
import com.fentevik.motorcycle.data.api.tg.SlaveApi;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.ui.base.PanoramaFragment;
import com.fentevik.motorcycle.ui.video.VideoItemDiffCallback;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.fentevik.motorcycle.view.activity.MoreActivity;

import d9.n_2;
import d9.r_2;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ma.d_2;

/**
 * Pager state for the trace screen: one page per device returned by SlaveApi.fetchDevices for
 * `device`, refreshed by repeated real-state requests.
 */
public class TraceViewModel {
    private static final String TAG = "TraceViewModel";
    public final ObservableBoolean baiduEnabled;
    public final ObservableBoolean accControlVisible;
    private final Device device;
    private Context context;
    public final m_2<TraceItemViewModel> items;
    public final l_2<TraceItemViewModel> selectedItem;
    public final ObservableInt currentPosition;
    public final ObservableBoolean isSelectedDevice;
    public final BindingPagerAdapter<TraceItemViewModel> itemBinding;
    public final ListLoadViewModel<TraceItemViewModel> listLoader;
    private final SingleDisposableContainer disposables = new SingleDisposableContainer();
    private v_2<TaggedValue<Device, d_2<CharSequence>>> info = new v_2<>();
    private static final e_2.d_2<TraceItemViewModel> diffCallback = new e_2.d_2<TraceItemViewModel>() {

        @Override
        public boolean b(TraceItemViewModel oldItem, TraceItemViewModel newItem) {
            return false;
        }

        @Override
        public boolean a(TraceItemViewModel oldItem, TraceItemViewModel newItem) {
            return Objects.equals(oldItem.getDeviceId(), newItem.getDeviceId());
        }

        @Override
        public Object c(TraceItemViewModel oldItem, TraceItemViewModel newItem) {
            return newItem;
        }
    };
    /**
     * Stays null until the first device list arrives; refresh() uses null to decide between a full
     * reload and just restarting the polling.
     */
    private AtomicReference<List<Device>> devices = new AtomicReference<>(null);
    /**
     * True only while setAccOn pushes a value, so onAccChanged does not write that value back into
     * the settings.
     */
    private boolean updatingAcc = false;
    private boolean selected;
    public final ViewPager.j_2 pageChangeListener = new ViewPager.m_2() {
        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {
            Log.d(TAG, "onPageScrolled() called with: position = [" + position + "], positionOffset = [" + positionOffset + "], positionOffsetPixels = [" + positionOffsetPixels + "]");
            // An offset of exactly 0 means the page at `position` is fully in view, so the
            // selection changes only once a swipe settles and not in the middle of it.
            if (positionOffset == 0f) {
                selectedItem.l(items.get(position));
            }
        }

        @Override
        public void c(int state) {
            Log.d(TAG, "onPageScrollStateChanged() called with: state = [" + state + "]");
        }

        @Override
        public void d(int position) {
            Log.d(TAG, "onPageSelected() called with: position = [" + position + "]");
            selectedItem.l(items.get(position));
        }
    };

    public TraceViewModel(Context context, Device device, boolean selected) {
        this.context = context;
        this.device = device;
        this.selected = selected;
        boolean accLightEnabled = App.getComponent().getSettings().isAccLightEnabled();
        // Panorama availability gates both the Baidu flag and the ACC control.
        boolean panoramaAvailable = !PanoramaFragment.isUnavailable(null);
        baiduEnabled = new ObservableBoolean(MapFactory.getPlatform() == MapFactory.MapPlatform.BAIDU && panoramaAvailable);
        // The ACC control needs the stored setting, panorama support and a device that has a
        // position, all three.
        accControlVisible = new ObservableBoolean(accLightEnabled && panoramaAvailable && device.hasPosition());
        //noinspection ResultOfMethodCallIgnored
        RxUtil.observeObservableWith(accControlVisible, false)
                .w0(this::onAccChanged);
        // Placeholder page built without a location, so the pager has a page before loading
        // finishes. Loaded items come from createItem with a location.
        TraceItemViewModel create = TraceItemViewModel.create(context, device, false, this);
        items = new k_2<>();
        items.add(create);
        selectedItem = new l_2<>(create);
        currentPosition = new ObservableInt(0);
        // Selected only when this screen was opened as selected and the current page shows this
        // screen's own device.
        isSelectedDevice = new ObservableBoolean(selectedItem) {
            @Override
            public boolean k() {
                return TraceViewModel.this.selected && device.getDeviceId().equals(
                        TraceViewModel.this.selectedItem.k().getDeviceId()
                );
            }
        };
        itemBinding = new BindingPagerAdapter<>(DeviceTypeUtil.isGackram() ? R.layout.layout_trace_bottom_for_gackram : R.layout.layout_trace_bottom);
        listLoader = new ListLoadViewModel<TraceItemViewModel>(items) {
            private void storeDevices(List list) {
                devices.set(list);
            }

            private r_2 toRealStateSource(List list) {
                return fetchRealState(list);
            }

            @Override
            protected void onLoaded(List<TraceItemViewModel> list) {
                updateItems(list);
                // The load has just fetched real state, so the first poll waits 5 seconds instead
                // of repeating that request at once.
                startPolling(devices.get(), 5);
            }

            @Override
            protected n_2<List<TraceItemViewModel>> createRequest() {
                // The raw device list is kept before the real-state request, so polling and
                // refresh can reuse it without fetching the list again.
                return SlaveApi.fetchDevices(device)
                        .K(list -> storeDevices(list))
                        .V(list -> toRealStateSource(list))
                        ;
            }
        };
    }

    /**
     * Called with a 5 second delay after a load and with 0 from refresh(). delayOnStart and
     * delayOnError both wait 5 seconds between rounds. The chain goes through `disposables`, so
     * stop() ends it.
     */
    private void startPolling(List<Device> devices, long delaySeconds) {
        fetchRealState(devices)
                .p0(TraceViewModel::delayOnStart)
                .q0(TraceViewModel::delayOnError)
                .m(RxUtil.observableSchedulersTransformer())
                .x(delaySeconds, TimeUnit.SECONDS)
                .m(RxUtil.identityTransformer("tvm-rx", "startLoopFetchState"))
                .m(RxUtil.disposePrevObservable(disposables))
                .x0(this::updateItems, RxUtil::reportError);
    }

    /**
     * Items are matched by device id. A matched item is updated in place instead of replaced, so
     * existing pages and their bindings stay bound.
     */
    private void updateItems(List<TraceItemViewModel> dataset) {
        LogUtil.logInfo(TAG, "updateItems: %s => %s", items, dataset);
        e_2.c_2 diffResult = e_2.a(
                new VideoItemDiffCallback<>(items, dataset, diffCallback),
                false
        );
        // Applies the diff to the bound list in place so the pager keeps its pages
        new DiffUpdateCallback() {

            @Override
            public void onChanged(int pos, int len, Object payload, int type) {
                for (int i = 0; i < len; i++) {
                    // The payload is the new item, because diffCallback returns newItem as the
                    // change payload.
                    items.get(pos + i).updateFrom((TraceItemViewModel) payload);
                }
            }

            @Override
            public void onInserted(int pos, int len, int type) {
                for (int i = 0; i < len; i++) {
                    // `type` is the starting index into `dataset` for the inserted run.
                    items.add(pos + i, dataset.get(type + i));
                }
            }

            @Override
            public void onRemoved(int pos, int len, int type) {
                for (int i = 0; i < len; i++) {
                    // Each removal shifts the next item down into `pos`, so removing at the same
                    // index `len` times clears the whole run.
                    items.remove(pos);
                }
            }
        }.dispatch(diffResult);
    }

    private n_2<List<TraceItemViewModel>> fetchRealState(List<Device> devices) {
        return App.getComponent().getTgService()
                .getRealState(new RealParams(2, device.getCompanyId(),
                                new MappedList<>(devices, Device::getDeviceId)
                        )
                )
                .g0(RowsWrapper::getRows)
                .g0(RealState::mapByDeviceId)
                .g0(realMap -> TraceViewModel.mergeRealState(devices, realMap))
                .m(RxUtil.transformListMap(this::createItem))
                .m(RxUtil.identityTransformer("tvm-rx", "fetchRealState"))
                ;
    }

    /**
     * Works on clones, so the device list held in `devices` stays unchanged from one poll to the
     * next. Each clone takes its state from the map, which is keyed by device id.
     */
    private static List mergeRealState(List devices, Map map) {
        //noinspection unchecked
        List<Device> clones = CollectionUtils.map(devices, Device::clone);
        for (Device clone : clones) {
            clone.updateStateFromMap(map);
        }
        return clones;
    }

    private static r_2 delayOnStart(n_2 rowsWrapperApiObservable) {
        return rowsWrapperApiObservable.v(5, TimeUnit.SECONDS, aa.a_2.b());
    }

    private static r_2 delayOnError(n_2 rowsWrapperApiObservable) {
        return rowsWrapperApiObservable.v(5, TimeUnit.SECONDS, aa.a_2.b());
    }

    private TraceItemViewModel createItem(Device clone) {
        return TraceItemViewModel.create(context, clone, true, this);
    }

    private void onAccChanged(Integer accLightChanged) {
        // Changes made through setAccOn are not saved here.
        if (!updatingAcc) {
            // 没有通知刷新
            App.getComponent().getSettings().setAccLightEnabled(accControlVisible.k());
        }
    }

    /**
     * Sets the control without saving it to settings; the flag is cleared again straight after the
     * update.
     */
    public void setAccOn(boolean accOn) {
        updatingAcc = true;
        accControlVisible.l(accOn);
        updatingAcc = false;
    }

    /**
     * Returns null when no item is selected.
     */
    public Device getSelectedDevice() {
        TraceItemViewModel item = selectedItem.k();
        if (item != null) {
            return item.device.k();
        }
        return null;
    }

    public Device getDevice() {
        return device;
    }

    public LiveData<TaggedValue<Device, d_2<CharSequence>>> getInfo() {
        return info;
    }

    public void onMoreClick(View view) {
        Device device = getSelectedDevice();
        MoreActivity.start(view.getContext(), device);
    }

    public void onTraceClick(Context context) {
        // The check uses the current page, but the screen that opens is for `device`.
        if (isSelectedDevice.k()) {
            MainActivity.launchForDevice(context, device, false);
        }
    }

    public void refresh() {
        // 是否需要重新拉预设车辆
        List<Device> devices = this.devices.get();
        if (devices == null) {
            listLoader.load();
        } else {
            // Reuses the stored list and polls at once with no delay.
            startPolling(devices, 0);
        }
    }

    public void stop() {
        // Ends polling and any pending list load. A later refresh() starts them again.
        RxUtil.disposeAll(disposables);
        listLoader.dispose();
    }

    /**
     * The consumer lets the receiver of `info` fill in text for the item that posted it.
     */
    public void postInfo(Device device, d_2<CharSequence> consumer) {
        info.n(new TaggedValue<Device, d_2<CharSequence>>(
                device, consumer
        ));
    }
}
