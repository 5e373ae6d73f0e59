/*
 * Backs the device list screen: it loads the device tree from DevicesRepository and filters
 * devices by an optional DeviceFeature, a case-insensitive search text and the selected tab. It
 * counts devices per tab and publishes either a flat ObservableDiffList of DeviceItemViewModel or
 * an ObservableTreeList of groups and devices through the items LiveData. Feature, tree mode,
 * search and tab changes all lead to queryItems, and both reload paths share one
 * SingleDisposableContainer. Per-node UI state comes from a TreeState that is loaded once, kept in
 * cachedState and written back by refreshState, and check and selection events go out as one-shot
 * Event LiveData.
 */
package com.fentevik.motorcycle.ui.device;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.DevicesRepository;
import com.fentevik.motorcycle.data.TreeState;
import com.fentevik.motorcycle.data.TreeStateRepository;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.data.api.model.DeviceKt;
import com.fentevik.motorcycle.data.api.model.GroupNodeData;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.databinding.ObservableDiffList;
import com.fentevik.motorcycle.ui.base.LoadViewModel;
import com.fentevik.motorcycle.viewmodel.DeviceItemViewModel;

import app.util.Event;
import app.util.RxErrorUtil;

import androidx.databinding.adapters.ListenerUtil;

import app.function.ItemPredicate;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.recycler.ItemTypeProvider;
import app.recycler.MultiTypeRegistry;

import io.reactivex.schedulers.Schedulers;

import app.map.cluster2.DeviceFilterViewModel;
import app.map.cluster2.DeviceItem;
import app.map.cluster2.DeviceToggleHandler;
import app.map.cluster2.GroupItem;
import app.map.cluster2.ObservableTreeList;

import app.util2.CollectionUtils;
import app.util2.ConcatList;
import app.util2.LiveDataExtKt;
import app.util2.DefaultValueLiveData;
import app.util2.RegexUtils;
import app.util2.TimeTrace;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 设备列表
 */

public class DeviceListViewModel implements DeviceToggleListener {

    /**
     * Driven by applyLoadingIndicator during reloads and read by emptyState, so an empty list
     * counts as the empty state only once loading has finished.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    private final MutableLiveData<Event<Device>> selectedLive = new MutableLiveData<>();
    // 选中和取消选中设备的事件
    private final MutableLiveData<Event<Pair<Device, Boolean>>> deviceChanges = new MutableLiveData<>();
    /**
     * Starts as an empty list, which is not an ObservableDiffList, so the first reloadTreeItems
     * call falls back to a full reload.
     */
    private final DefaultValueLiveData<List<DeviceToggleHandler>> items = new DefaultValueLiveData<>(Collections.emptyList());
    private final DevicesRepository devicesRepo;
    // tab项
    public int[] tabLabels = new int[]{R.string.rb_car_all, R.string.rb_car_online, R.string.rb_car_offline, R.string.rb_car_expired};
    /**
     * One counter per tab, all zero until countTabs sets a new array during a query.
     */
    public ObservableField<int[]> tabCounts = new ObservableField<>(new int[tabLabels.length]);
    public ObservableBoolean emptyState;
    public final ObservableField<String> searchText = new ObservableField<>("");
    public final ObservableInt tabIndex = new ObservableInt(0);
    public final LoadViewModel<List<DeviceToggleHandler>> listModel;
    public final ObservableBoolean treeMode;
    private LiveData<Boolean> treeModeLive;
    private SingleDisposableContainer disposables;
    /**
     * A null value means no feature filter in matchesQuery; any change triggers a full reload
     * through onFeatureChanged.
     */
    private final MutableLiveData<DeviceFeature> feature;
    private final ItemTypeProvider<DeviceToggleHandler> itemTypes = new MultiTypeRegistry<DeviceToggleHandler>()
            .registerAnnotated(DeviceItemViewModel.class)
            .registerAnnotated(GroupItem.class)
            .registerAnnotated(DeviceItem.class);
    private final GlobalPrefManager prefs;
    private final TreeStateRepository treeStates;
    /**
     * Written by cacheState from the repository stream and read by queryTree when the next query
     * is built; volatile makes that write visible across threads.
     */
    private volatile TreeState cachedState = null;
    private int mode;

    public DeviceListViewModel(int mode, DeviceFeature feature) {
        prefs = App.getComponent().getGlobalPrefManager();
        treeStates = App.getComponent().getTreeStateRepository();
        devicesRepo = App.getComponent().getDevicesRepository();
        this.mode = mode;
        this.feature = new MutableLiveData<>(feature);
        LiveDataExtKt.observeChanges(this.feature, false, this::onFeatureChanged);
        disposables = new SingleDisposableContainer();
        treeMode = new ObservableBoolean(prefs.isTreeMode());
        // The initial value comes from the saved preference, and later toggles persist the new
        // value and reload the list.
        RxErrorUtil.observeFlagWith(treeMode, false).subscribe(this::onTreeModeChanged);
        treeModeLive = LiveDataExtKt.toLiveData(treeMode);
        // The only path that calls fetchDeviceTree (syncTree true); reloadItems and
        // reloadTreeItems use getDeviceTree(true) instead.
        listModel = new LoadViewModel<List<DeviceToggleHandler>>() {
            @Override
            protected void onLoaded(List<DeviceToggleHandler> it) {
                setItems(it);
            }

            @Override
            protected Observable<List<DeviceToggleHandler>> createRequest() {
                return queryItems(true, searchText.get(), tabIndex.get(), treeMode.get(), DeviceListViewModel.this.feature.getValue());
            }
        };
        // If the repository already holds devices the list is rebuilt through getDeviceTree(true);
        // otherwise listModel fetches the tree.
        if (devicesRepo.hasDevices()) {
            reloadItems();
        } else {
            listModel.load();
        }
        // Depends on both the items field and loading so that bindings are notified when either
        // changes; get() is true only for an empty list while nothing is loading.
        emptyState = new ObservableBoolean(LiveDataExtKt.toObservableField(items), loading) {
            @Override
            public boolean get() {
                return items.getValue().isEmpty() && !loading.get();
            }
        };
    }

    // 当前列表可比较时, 只计算差异并更新, 否则重新加载整个列表
    private void reloadTreeItems() {
        final List<DeviceToggleHandler> tmpItems = items.getValue();
        // Only flat mode produces an ObservableDiffList; tree mode's ObservableTreeList and the
        // initial empty list take the full reload path.
        if (tmpItems instanceof ObservableDiffList) {
            final ObservableDiffList<DeviceToggleHandler> tmpOlist = (ObservableDiffList<DeviceToggleHandler>) tmpItems;
            // Captures the current list, computes the diff against it inside the chain before the
            // schedulers transformer, and then applyDiff dispatches that diff to the same list.
            queryItems(false, searchText.get(), tabIndex.get(), treeMode.get(), feature.getValue())
                    .map(curr -> pairWithDiff(tmpOlist, curr))
                    .compose(RxErrorUtil.observableSchedulersTransformer())
                    .compose(RxErrorUtil.applyLoadingIndicator(loading))
                    .compose(RxErrorUtil.disposePrevObservable(disposables))
                    .subscribe(p -> applyDiff(tmpOlist, p), RxErrorUtil::reportError);
        } else {
            reloadItems();
        }
    }

    private boolean matchesFeature(Device device, DeviceFeature feature) {
        // Feature code 0x40 is matched by DeviceKt.hasActiveAlarms rather than by membership in
        // the device's feature list.
        if (feature.getFeature() == 0x40) {
            return DeviceKt.hasActiveAlarms(device);
        } else {
            return device.getFeature().contains(feature);
        }
    }

    private boolean matchesQuery(@Nullable DeviceFeature feature, String queryText, Device device) {
        if (feature != null) {
            if (!matchesFeature(device, feature)) {
                return false;
            }
        }
        // An empty query matches every device that passes the feature check; otherwise the text
        // may appear anywhere in the name or the device ID, ignoring case, so "ab" matches a
        // device named "CAB-1".
        return TextUtils.isEmpty(queryText) || RegexUtils.containsIgnoreCase(device.getName(), queryText)
                || RegexUtils.containsIgnoreCase(device.getDeviceId(), queryText);
    }

    // 监听特征变化, 并触发查询
    private void onFeatureChanged(DeviceFeature feature) {
        reloadItems();
    }

    // 监听树模式变化, 并触发查询
    private void onTreeModeChanged(Boolean treeMode) {
        // Saved through the same preference that the constructor reads for its initial tree mode.
        prefs.setTreeMode(treeMode);
        reloadItems();
    }

    private static boolean isExpired(Device device) {
        return device.isExpired();
    }

    private static boolean isNotExpired(Device device) {
        return !(device.isExpired());
    }

    private static boolean isOnline(Device device) {
        return DeviceKt.isOnlineDevice(device);
    }

    private static boolean isOffline(Device device) {
        return !(DeviceKt.isOnlineDevice(device));
    }

    /**
     * Indexed by tab: the first tab keeps every unexpired device, while the online and offline
     * tabs ignore expiry, so one device can be counted in several tabs.
     */
    public static final List<ItemPredicate<Device>> FEATURE_FILTERS = Arrays.asList(
            DeviceListViewModel::isNotExpired,
            DeviceListViewModel::isOnline,
            DeviceListViewModel::isOffline,
            DeviceListViewModel::isExpired);

    /**
     * tabIndex must be between 0 and 3 because it indexes FEATURE_FILTERS directly.
     */
    private Observable<List<DeviceToggleHandler>> queryItems(boolean syncTree, String query, int tabIndex, boolean treeMode, DeviceFeature feature) {
        return queryTree(syncTree, device -> matchesQuery(feature, query, device),
                DeviceListViewModel.FEATURE_FILTERS.get(tabIndex), treeMode);
    }

    private Observable<List<DeviceToggleHandler>> queryTree(boolean syncTree, ItemPredicate<Device> filter, ItemPredicate<Device> featureFilter, boolean treeMode) {
        final Observable<TreeState> treeState;
        // Read once into a local variable so the null check and its use see the same value.
        TreeState cached = cachedState;
        if (cached != null) {
            treeState = Observable.just(cached);
        } else {
            // The first query reads the state from TreeStateRepository and caches it, so later
            // queries start from Observable.just.
            treeState = treeStates.get().doOnNext(this::cacheState);
        }
        // 异步读取数据
        return treeState.flatMap(s -> loadItems(syncTree, filter, featureFilter, treeMode, s));
    }

    private ObservableSource loadItems(boolean syncTree, ItemPredicate<Device> filter, ItemPredicate<Device> featureFilter, boolean treeMode, TreeState s) {
        Observable<DevicesRepository.DeviceTreeData> ot;
        // A true syncTree fetches the tree, and false reads it through getDeviceTree(true).
        if (syncTree) {
            ot = devicesRepo.fetchDeviceTree();
        } else {
            ot = devicesRepo.getDeviceTree(true);
        }
        // Subscribes to the repository call on the io scheduler; filtering, tab counting and item
        // building follow in the same chain.
        return ot.subscribeOn(Schedulers.io())
                .compose(RxErrorUtil.identityTransformer(getClass().getSimpleName(), "loadItems"))
                .flatMap(d -> buildTree(filter, featureFilter, d))
                .map(d -> buildItems(treeMode, s, d));

    }

    private AbstractList buildItems(boolean treeMode, TreeState s, DevicesRepository.DeviceTreeData d) {
        if (treeMode) {
            // Groups come before devices in the concatenated list passed to
            // DeviceFilterViewModel.buildTree.
            List list = CollectionUtils.map(d.groups, g -> toGroupItem(s, g));
            List otherList = CollectionUtils.map(d.devices, x -> toDeviceItem(s, x));
            List<DeviceToggleHandler> conList = DeviceFilterViewModel.buildTree(new ConcatList<>(list, otherList));
            return new ObservableTreeList(conList);
        } else {
            // Flat mode wraps its items in an ObservableDiffList with DeviceDiffCallback so that
            // later search edits can be applied as a diff.
            List<DeviceToggleHandler> itemList = CollectionUtils.map(d.devices, x -> toVmItem(s, x));
            ObservableDiffList<DeviceToggleHandler> observable = new ObservableDiffList<>(DeviceDiffCallback.INSTANCE);
            observable.setItems(itemList);
            return observable;
        }
    }

    private ObservableSource<DevicesRepository.DeviceTreeData> buildTree(ItemPredicate<Device> filter,
                                       ItemPredicate<Device> filter2, DevicesRepository.DeviceTreeData deviceTree) {
        Observable<List<Device>> dd = Observable.just(deviceTree.devices);
        // Order matters: the search filter runs first, countTabs counts those matches for every
        // tab, and only then does the current tab's predicate trim the list. For example, 5
        // matches of which 2 are expired give counts[0] = 3 and counts[3] = 2, and the expired tab
        // shows 2 devices.
        return dd.compose(RxErrorUtil.filterListOf(filter))
                .doOnNext(this::countTabs)
                .compose(RxErrorUtil.filterListOf(filter2))
                .map(di -> deviceTree.withDevices(di));
    }

    private DeviceToggleHandler toVmItem(TreeState s, Device x) {
        // Each item's UI state is looked up in the tree state by the device's tree node id.
        return new DeviceItemViewModel(this, x, s.getOrCreateState(x.getTreeNodeId()));
    }

    private DeviceItem toDeviceItem(TreeState s, Device x) {
        return new DeviceItem(x, s.getOrCreateState(x.getTreeNodeId()), this);
    }

    private static GroupItem toGroupItem(TreeState s, GroupNodeData g) {
        return new GroupItem(g, s.getOrCreateState(g.getTreeNodeId()));
    }

    @Override
    public void onDeviceToggled(Device device, boolean toggled) {
        setDeviceChecked(device, toggled);
    }

    public LiveData<Event<Device>> getSelectedLive() {
        return selectedLive;
    }

    public LiveData<List<DeviceToggleHandler>> getItems() {
        return items;
    }

    private void onItemsLoaded(List<DeviceToggleHandler> devices) {
        setItems(devices);
    }

    private void setItems(List<DeviceToggleHandler> devices) {
        items.setValue(devices);
    }

    private void cacheState(TreeState l) {
        // 将此数据放入内存, 加快下次加载
        cachedState = l;
    }

    /**
     * Tests every device against all four tab predicates, so the work grows with devices times
     * tabs.
     */
    private void countTabs(List<Device> devices) {
        TimeTrace.begin("loadItems.counts", 10);
        int[] counter = new int[tabLabels.length];
        for (Device d : devices) {
            for (int i = 0; i < FEATURE_FILTERS.size(); ++i) {
                if (FEATURE_FILTERS.get(i).test(d)) {
                    counter[i] += 1;
                }
            }
        }
        // Sets a new array instead of changing the old one, because ObservableField notifies
        // bindings only when the reference changes.
        tabCounts.set(counter);
        TimeTrace.end("loadItems.counts");
    }

    // 重新查询并替换整个列表
    private void reloadItems() {
        // Replaces the whole items value; using the same disposables container as reloadTreeItems
        // lets one reload path pass its previous subscription on to the next.
        queryItems(false, searchText.get(), tabIndex.get(), treeMode.get(), feature.getValue())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.applyLoadingIndicator(loading))
                .compose(RxErrorUtil.disposePrevObservable(disposables))
                .subscribe(this::onItemsLoaded, RxErrorUtil::reportError);
    }

    /**
     * 根据当前DeviceViewModels和新查询到的DeviceViewModels创建差异结果
     */
    private static Pair<List<DeviceToggleHandler>, DiffUtil.DiffResult> pairWithDiff(
            ObservableDiffList<DeviceToggleHandler> observableList, List<DeviceToggleHandler> newItems) {
        // Pairs the new items with the diff from the current list so that both reach the
        // subscriber together.
        return Pair.create(newItems, observableList.calculateDiff(newItems));
    }

    private void applyDiff(ObservableDiffList<DeviceToggleHandler> observableList, Pair<List<DeviceToggleHandler>, DiffUtil.DiffResult> p) {
        applyItems(observableList, p.first, p.second);
    }

    private void applyItems(ObservableDiffList<DeviceToggleHandler> observableList, List<DeviceToggleHandler> items, DiffUtil.DiffResult result) {
        // emptyState is notified by hand because dispatching a diff changes the list contents
        // without setting a new value on items.
        observableList.setItemsAndDispatch(items, result);
        emptyState.notifyChange();
    }

    public ItemTypeProvider<DeviceToggleHandler> getItemTypes() {
        return itemTypes;
    }

    public boolean isSingleMode() {
        // Mode 1 is the single mode; the value is stored unchanged from the constructor.
        return mode == 1;
    }

    public void dispose() {
        listModel.dispose();
        RxErrorUtil.disposeAll(disposables);
    }

    public LiveData<DeviceFeature> getFeature() {
        return feature;
    }

    public int onQueryChanged(View view, String s) {
        // Returns -1 and does nothing when ListenerUtil.trackListener returns null. A new query text is
        // applied by diff where possible.
        if (!dispatchQuery(view, R.id.track_query, s)) {
            return -1;
        }
        // In flat mode this keeps the current list and dispatches a diff; in tree mode it rebuilds
        // the whole list.
        reloadTreeItems();
        return 0;
    }

    public int onIndexChanged(View view, int idx) {
        // A tab change replaces the whole list in both modes, and the tab counts are computed
        // again.
        if (!dispatchQuery(view, R.id.track_selected_index, idx)) {
            return -1;
        }
        reloadItems();
        return 0;
    }

    public void refreshState() {
        // Writes the cached tree state, which owns the per-node states handed to the list items,
        // back to the repository.
        treeStates.save(cachedState)
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(RxErrorUtil::noopConsumer, RxErrorUtil::reportError);
    }

    public void setDeviceChecked(Device device, boolean toggled) {
        // Wrapped in an Event so each check or uncheck is delivered to observers as a one-shot
        // event.
        deviceChanges.setValue(new Event<>(Pair.create(device, toggled)));
    }

    public LiveData<Event<Pair<Device, Boolean>>> getDeviceChanges() {
        return deviceChanges;
    }

    public LiveData<Boolean> getTreeModeLive() {
        return treeModeLive;
    }

    public void setSelectedDevice(Device device) {
        selectedLive.setValue(new Event<>(device));
    }

    public void setFeature(DeviceFeature feature) {
        this.feature.setValue(feature);
    }

    public boolean dispatchQuery(View view, int key, Object value) {
        // ListenerUtil.trackListener stores value on the view under key and returns the previous
        // value, so the first call for a view returns null and is ignored. After that the pending
        // listModel load is disposed so that its onLoaded cannot overwrite the list built from the
        // new query.
        if (ListenerUtil.trackListener(view, value, key) == null) {
            return false;
        }
        listModel.dispose();
        return true;
    }

    private static class DeviceDiffCallback extends DiffUtil.ItemCallback<DeviceToggleHandler> implements ObservableDiffList.ItemCallback<DeviceToggleHandler> {
        public static final DeviceDiffCallback INSTANCE = new DeviceDiffCallback();

        // 比较两项的key
        @Override
        public boolean areItemsTheSame(DeviceToggleHandler oldItem, DeviceToggleHandler newItem) {
            // Items are the same entry when their keys are equal, so matching keys keep their
            // position in the diff.
            return oldItem.getKey().equals(newItem.getKey());
        }

        @Override
        public boolean areContentsTheSame(DeviceToggleHandler oldItem, DeviceToggleHandler newItem) {
            // Contents are never reported equal, so every item matched by key is dispatched as
            // changed.
            return false;
        }
    }
}
