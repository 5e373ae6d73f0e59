/*
 * Drives the bottom trace pager for one device. It starts with a single item for that device, and
 * listLoader fetches the related device list, then queries the real state of every device. Each
 * result becomes a fresh TraceItemViewModel that is diffed against the bound items list, so
 * existing items are updated in place and others inserted or removed. After loading, a polling
 * loop repeats the state query every five seconds and feeds the same diff. selectedItem follows
 * the pager, and info relays address requests from items to an observer.
 */
package com.fentevik.motorcycle.ui.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager.widget.ViewPager;

import app.recycler.DiffUpdateCallback;
import app.ui.pager.BindingPagerAdapter;
import app.util.DeviceTypeUtil;
import app.util.LogUtil;
import app.util.RxErrorUtil;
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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.function.ItemConsumer;

public class TraceViewModel {
    private static final String TAG = "TraceViewModel";
    public final ObservableBoolean baiduEnabled;
    public final ObservableBoolean accControlVisible;
    private final Device device;
    private Context context;
    public final ObservableList<TraceItemViewModel> items;
    public final ObservableField<TraceItemViewModel> selectedItem;
    public final ObservableInt currentPosition;
    public final ObservableBoolean isSelectedDevice;
    public final BindingPagerAdapter<TraceItemViewModel> itemBinding;
    public final ListLoadViewModel<TraceItemViewModel> listLoader;
    private final SingleDisposableContainer disposables = new SingleDisposableContainer();
    /**
     * Each value pairs a device with the consumer that should receive its address text. Items post
     * here through postInfo.
     */
    private MutableLiveData<TaggedValue<Device, ItemConsumer<CharSequence>>> info = new MutableLiveData<>();
    /**
     * Matches items by device id only. Because contents never compare equal, every matched item is
     * reported as changed, with the new item as payload for updateFrom.
     */
    private static final DiffUtil.ItemCallback<TraceItemViewModel> diffCallback = new DiffUtil.ItemCallback<TraceItemViewModel>() {

        @Override
        public boolean areContentsTheSame(TraceItemViewModel oldItem, TraceItemViewModel newItem) {
            return false;
        }

        @Override
        public boolean areItemsTheSame(TraceItemViewModel oldItem, TraceItemViewModel newItem) {
            return Objects.equals(oldItem.getDeviceId(), newItem.getDeviceId());
        }

        @Override
        public Object getChangePayload(TraceItemViewModel oldItem, TraceItemViewModel newItem) {
            return newItem;
        }
    };
    /**
     * The device list from the last fetchDevices call, or null if the list has not been loaded
     * yet. refresh uses this to choose between a full load and polling.
     */
    private AtomicReference<List<Device>> devices = new AtomicReference<>(null);
    /**
     * True only while setAccOn is changing accControlVisible, so onAccChanged can tell a
     * programmatic change from a user toggle.
     */
    private boolean updatingAcc = false;
    private boolean selected;
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.d(TAG, "onPageScrolled() called with: position = [" + position + "], positionOffset = [" + positionOffset + "], positionOffsetPixels = [" + positionOffsetPixels + "]");
            // A zero offset means the pager has come to rest on a page, so that page becomes the
            // selection even when onPageSelected is not called.
            if (positionOffset == 0f) {
                selectedItem.set(items.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d(TAG, "onPageScrollStateChanged() called with: state = [" + state + "]");
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected() called with: position = [" + position + "]");
            selectedItem.set(items.get(position));
        }
    };

    public TraceViewModel(Context context, Device device, boolean selected) {
        this.context = context;
        this.device = device;
        this.selected = selected;
        boolean accLightEnabled = App.getComponent().getSettings().isAccLightEnabled();
        boolean panoramaAvailable = !PanoramaFragment.isUnavailable(null);
        // Set only when the map platform is BAIDU and the panorama is available. The ACC control
        // also needs the settings flag and a device with a position.
        baiduEnabled = new ObservableBoolean(MapFactory.getPlatform() == MapFactory.MapPlatform.BAIDU && panoramaAvailable);
        accControlVisible = new ObservableBoolean(accLightEnabled && panoramaAvailable && device.hasPosition());
        //noinspection ResultOfMethodCallIgnored
        RxErrorUtil.observeObservableWith(accControlVisible, false)
                .subscribe(this::onAccChanged);
        // The first item is built without a location and is selected. This keeps selectedItem
        // non-null before any load, which isSelectedDevice.get() relies on.
        TraceItemViewModel create = TraceItemViewModel.create(context, device, false, this);
        items = new ObservableArrayList<>();
        items.add(create);
        selectedItem = new ObservableField<>(create);
        currentPosition = new ObservableInt(0);
        // Passing selectedItem as a dependency makes this recompute when the selection changes. It
        // is true only if this model was built as selected and the shown item has this model's
        // device id.
        isSelectedDevice = new ObservableBoolean(selectedItem) {
            @Override
            public boolean get() {
                return TraceViewModel.this.selected && device.getDeviceId().equals(
                        TraceViewModel.this.selectedItem.get().getDeviceId()
                );
            }
        };
        // Picks the Gackram bottom layout under the same flag that picks the item subclass.
        itemBinding = new BindingPagerAdapter<>(DeviceTypeUtil.isGeckoRAM ? R.layout.layout_trace_bottom_for_gackram : R.layout.layout_trace_bottom);
        listLoader = new ListLoadViewModel<TraceItemViewModel>(items) {
            private void storeDevices(List list) {
                devices.set(list);
            }

            private ObservableSource toRealStateSource(List list) {
                return fetchRealState(list);
            }

            @Override
            protected void onLoaded(List<TraceItemViewModel> list) {
                updateItems(list);
                // Polling starts five seconds after the first load, using the device list stored
                // by createRequest.
                startPolling(devices.get(), 5);
            }

            @Override
            protected Observable<List<TraceItemViewModel>> createRequest() {
                // Stores the fetched device list before asking for its real state, so polling and
                // refresh can later reuse it without fetching it again.
                return SlaveApi.fetchDevices(device)
                        .doOnNext(list -> storeDevices(list))
                        .flatMap(list -> toRealStateSource(list))
                        ;
            }
        };
    }

    /**
     * A successful query is repeated five seconds after it completes, and a failed one is retried
     * five seconds after the error. delaySeconds only delays the first subscription: 5 after a
     * load, 0 from refresh. The subscription goes into disposables, which stop() disposes.
     */
    private void startPolling(List<Device> devices, long delaySeconds) {
        fetchRealState(devices)
                .repeatWhen(TraceViewModel::delayOnStart)
                .retryWhen(TraceViewModel::delayOnError)
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .delaySubscription(delaySeconds, TimeUnit.SECONDS)
                .compose(RxErrorUtil.identityTransformer("tvm-rx", "startLoopFetchState"))
                .compose(RxErrorUtil.disposePrevObservable(disposables))
                .subscribe(this::updateItems, RxErrorUtil::reportError);
    }

    private void updateItems(List<TraceItemViewModel> dataset) {
        LogUtil.logInfo(TAG, "updateItems: %s => %s", items, dataset);
        // Moves are not detected, so a device whose position in the list changes shows up as a
        // removal plus an insertion. For example, items [A] and dataset [A', B] give a change on A
        // and an insert of B at 1.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new VideoItemDiffCallback<>(items, dataset, diffCallback),
                false
        );
        // Applies the diff to the bound list in place so the pager keeps its pages
        new DiffUpdateCallback() {

            @Override
            public void onChanged(int pos, int len, Object payload, int type) {
                for (int i = 0; i < len; i++) {
                    // Existing item objects are kept and updated from the payload, so the pager
                    // pages and their bindings stay attached.
                    items.get(pos + i).updateFrom((TraceItemViewModel) payload);
                }
            }

            @Override
            public void onInserted(int pos, int len, int type) {
                for (int i = 0; i < len; i++) {
                    // The new items are taken from dataset, starting at the index passed in as
                    // type.
                    items.add(pos + i, dataset.get(type + i));
                }
            }

            @Override
            public void onRemoved(int pos, int len, int type) {
                for (int i = 0; i < len; i++) {
                    // Removing at the same index len times works because each removal shifts the
                    // following items down into pos.
                    items.remove(pos);
                }
            }
        }.dispatch(diffResult);
    }

    private Observable<List<TraceItemViewModel>> fetchRealState(List<Device> devices) {
        // Queries the real state of all the given device ids in one request. The returned rows are
        // keyed by device id and merged into copies of the devices, and each copy becomes a new
        // item with a location.
        return App.getComponent().getTgService()
                .queryRealStates(new RealParams(2, device.getCompanyId(),
                                new MappedList<>(devices, Device::getDeviceId)
                        )
                )
                .map(RowsWrapper::getRows)
                .map(RealState::mapByDeviceId)
                .map(realMap -> TraceViewModel.mergeRealState(devices, realMap))
                .compose(RxErrorUtil.transformListMap(this::createItem))
                .compose(RxErrorUtil.identityTransformer("tvm-rx", "fetchRealState"))
                ;
    }

    private static List<Device> mergeRealState(List devices, Map map) {
        //noinspection unchecked
        List<Device> clones = CollectionUtils.map(devices, Device::clone);
        for (Device clone : clones) {
            clone.updateStateFromMap(map);
        }
        return clones;
    }

    private static ObservableSource delayOnStart(Observable rowsWrapperObservable) {
        // The repeat and retry handlers both wait five seconds on the computation scheduler before
        // resubscribing.
        return rowsWrapperObservable.delay(5, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation());
    }

    private static ObservableSource delayOnError(Observable rowsWrapperObservable) {
        return rowsWrapperObservable.delay(5, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation());
    }

    private TraceItemViewModel createItem(Device clone) {
        return TraceItemViewModel.create(context, clone, true, this);
    }

    /**
     * The emitted value is not used. When the flag is not set, the current visibility is written
     * to the settings as the ACC light preference.
     */
    private void onAccChanged(Integer accLightChanged) {
        if (!updatingAcc) {
            // 没有通知刷新
            App.getComponent().getSettings().setAccLightEnabled(accControlVisible.get());
        }
    }

    public void setAccOn(boolean accOn) {
        // The flag only stops the settings write if the change callback runs before set returns.
        updatingAcc = true;
        accControlVisible.set(accOn);
        updatingAcc = false;
    }

    public Device getSelectedDevice() {
        TraceItemViewModel item = selectedItem.get();
        // Returns null when nothing is selected, and onMoreClick passes that on to MoreActivity.
        if (item != null) {
            return item.device.get();
        }
        return null;
    }

    public Device getDevice() {
        return device;
    }

    public LiveData<TaggedValue<Device, ItemConsumer<CharSequence>>> getInfo() {
        return info;
    }

    public void onMoreClick(View view) {
        Device device = getSelectedDevice();
        MoreActivity.launch(view.getContext(), device);
    }

    public void onTraceClick(Context context) {
        // Opens the main screen only while the shown item is this model's own device and the model
        // was built as selected.
        if (isSelectedDevice.get()) {
            MainActivity.launchForDevice(context, device, false);
        }
    }

    public void refresh() {
        // 是否需要重新拉预设车辆
        List<Device> devices = this.devices.get();
        // A null list means no load has completed, so the full device list is fetched. Otherwise
        // polling restarts at once with the stored list.
        if (devices == null) {
            listLoader.load();
        } else {
            startPolling(devices, 0);
        }
    }

    public void stop() {
        // Disposes the polling loop and the list loader. refresh after this starts them again.
        RxErrorUtil.disposeAll(disposables);
        listLoader.dispose();
    }

    public void postInfo(Device device, ItemConsumer<CharSequence> consumer) {
        TaggedValue<Device, ItemConsumer<CharSequence>> value = new TaggedValue<Device, ItemConsumer<CharSequence>>(
                device, consumer
        );
        // Posting to the main looper keeps LiveData.setValue on the main thread whatever thread
        // the item called from.
        new Handler(Looper.getMainLooper()).post(() -> info.setValue(value));
    }
}
