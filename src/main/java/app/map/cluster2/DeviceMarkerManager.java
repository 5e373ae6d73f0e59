/*
 * Keeps one map marker per visible device in step with the device list. setDevices indexes devices
 * by id so marker clicks can be mapped back to a device. refreshMarkers builds filtered items from
 * the current devices and selection and diffs them with DiffUtil against the last applied items.
 * DeviceMarkerObserver then adds, removes or updates markers in the markers list. New markers
 * start with a default icon and later receive a rendered icon, and an icon id counter in each
 * marker's extras keeps a late render from replacing a newer icon.
 */
package app.map.cluster2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.map.icon.IconGeneratorResult;
import app.ui.map.MarkerIconGenerator;
import app.util2.BundleBuilder;
import app.util2.BundleUtils;
import app.util2.LazyIterable;
import app.util2.TimeTrace;

import androidx.core.util.Pair;

import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.Marker;
import cn.selrora.maplib.map.MarkerBuilder;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.ui.video.VideoItemDiffCallback;

import app.util.LogUtil;
import app.util.RxErrorUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import overlay.IconDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class DeviceMarkerManager extends MarkerManager {

    /**
     * Pairs a device snapshot with the z-index its marker is drawn at; these are the elements
     * DiffUtil compares.
     */
    static class DeviceMarkerItem {

        /**
         * Items match by device id. A matching pair whose position, icon content or z-index
         * differs is reported as changed, with a bitmask payload that
         * DeviceMarkerObserver.onChanged decodes.
         */
        static final DiffUtil.ItemCallback<DeviceMarkerItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<DeviceMarkerItem>() {
            @Override
            public boolean areContentsTheSame(DeviceMarkerItem oldItem, DeviceMarkerItem newItem) {
                return isSamePosition(oldItem.device, newItem.device)
                        && isSameContent(oldItem.device, newItem.device)
                        && isSameZIndex(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(DeviceMarkerItem oldItem, DeviceMarkerItem newItem) {
                return Objects.equals(oldItem.device.getDeviceId(), newItem.device.getDeviceId());
            }

            @Override
            public Object getChangePayload(DeviceMarkerItem oldItem, DeviceMarkerItem newItem) {
                // Bits are 0x1 for position, 0x2 for content and 0x4 for z-index. A device that
                // moved and was also newly selected gives 0x1 | 0x4 = 5, so only its position and
                // z-index are updated and no icon is rendered.
                int flag = 0;
                if (!isSamePosition(oldItem.device, newItem.device)) {
                    flag |= 0x1;
                }
                if (!isSameContent(oldItem.device, newItem.device)) {
                    flag |= 0x2;
                }
                if (!isSameZIndex(oldItem, newItem)) {
                    flag |= 0x4;
                }
                return flag;
            }
        };

        public final Device device;
        public final int zIndex;

        public DeviceMarkerItem(Device device, int zIndex) {
            this.device = device;
            this.zIndex = zIndex;
        }

        /**
         * Exact comparisons, so any change to angle, name, image URL, state or warning flags forces
         * a new icon.
         */
        static boolean isSameContent(Device oldDevice, Device newDevice) {
            return oldDevice.getAngle() == newDevice.getAngle()
                    && Objects.deepEquals(oldDevice.getWarningFlags(), newDevice.getWarningFlags())
                    && Objects.equals(oldDevice.getName(), newDevice.getName())
                    && Objects.equals(oldDevice.getImgUrl(), newDevice.getImgUrl())
                    && Objects.equals(oldDevice.getState(), newDevice.getState());
        }

        /**
         * Exact double comparison, so any change in either coordinate, however small, counts as a
         * move.
         */
        static boolean isSamePosition(Device oldDevice, Device newDevice) {
            return oldDevice.getLatitude() == newDevice.getLatitude()
                    && oldDevice.getLongitude() == newDevice.getLongitude();
        }

        static boolean isSameZIndex(DeviceMarkerItem oldDevice, DeviceMarkerItem newDevice) {
            return oldDevice.zIndex == newDevice.zIndex;
        }
    }

    /**
     * Maps a device id to its index in the list last passed to setDevices; a repeated id keeps the
     * last index.
     */
    private Map<String, Integer> deviceIdToIndex;

    DeviceMarkerManager(Context context, MapController controller) {
        super(context, controller);
        // Marker clicks go through filterMarker, and its result is returned to the map controller.
        controller.setOnMarkerClickListener(marker -> DeviceMarkerManager.this.filterMarker(marker));
    }

    /**
     * Adds the marker at once with the default icon and anchor. It then appends to update an
     * Observable that renders the real icon on the computation scheduler and applies it on the
     * main thread. Nothing runs until the caller subscribes to update. The icon id is reset to 0
     * so applyMarkerInfo knows no newer icon has been set yet. A null extras gets a fresh Bundle.
     */
    final Marker addMarker(Device device, int zIndex, Bundle extras, List<Observable<?>> update) {
        if (extras == null) {
            extras = new Bundle();
        }
        setIconId(extras, 0);
        Marker marker = map.addMarker(
                new MarkerBuilder()
                        .setIcon(defaultIcon)
                        .setPosition(device.getLatLng())
                        .setZIndex(zIndex)
                        .setExtraInfo(extras)
                        .setAnchor(anchor.x, anchor.y));

        Observable<?> updateIcon = Observable.fromCallable(() -> createMarkerInfo(device))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> applyMarkerInfo(marker, result));

        update.add(updateIcon);
        return marker;
    }

    /**
     * Stores the device id under the key that getDeviceId reads back when the marker is clicked.
     */
    static Bundle createDeviceExtras(Device device) {
        return new BundleBuilder()
                .putString("extra_device_id", device.getDeviceId())
                .getBundle();
    }

    private static String getDeviceId(Marker marker) {
        return BundleUtils.getValueOrDefault(marker.getExtraInfo(), "extra_device_id", "");
    }

    /**
     * 0 means the marker still shows the default icon; the value rises by one each time a rendered
     * icon is set.
     */
    static int getIconId(Bundle extraInfo) {
        return extraInfo.getInt("extra_icon_id", 0);
    }

    private static final String TAG = "DeviceMarkerManager";
    /**
     * Each thread gets its own MarkerIconGenerator, created on first use, so renders running on
     * several computation threads never share a generator.
     */
    private ThreadLocal<MarkerIconGenerator> threadLocalRenderers = new ThreadLocal<MarkerIconGenerator>() {
        @Override
        protected MarkerIconGenerator initialValue() {
            return new MarkerIconGenerator(context);
        }
    };

    /**
     * Renders the device's name, image URL, state, angle and warning flags into a bitmap. The
     * bitmap is returned together with the anchor point as toBitmap leaves it.
     */
    private IconGeneratorResult createMarkerInfo(Device device) {
        MarkerIconGenerator renderer = threadLocalRenderers.get();
        PointF anchor = MarkerIconGenerator.createAnchor();
        IconGeneratorResult info = IconGeneratorResult.obtain();
        Bitmap bitmap = renderer.render(device.getName(), device.getImgUrl(), device.getState(),
                device.getAngle(), device.getWarningFlags()).toBitmap(anchor);
        info.icon = mapLayer.fromBitmap(bitmap);
        info.x = anchor.x;
        info.y = anchor.y;
        return info;
    }

    /**
     * The fields are copied into locals before recycle(), so the icon and anchor stay usable
     * afterwards.
     */
    private static void applyMarkerInfo(Marker marker, IconGeneratorResult info) {
        IconDescriptor icon = info.icon;
        float x = info.x;
        float y = info.y;
        info.recycle();
        int current = getIconId(marker.getExtraInfo());
        // A non-zero id means onChanged has already set a newer icon, so this render is dropped.
        // Otherwise the id goes from 0 to 1 and the rendered icon replaces the default one.
        if (current != 0) {
            // icon is updated
            return;
        }
        setIconId(marker.getExtraInfo(), current + 1);
        marker.setIcon(icon);
        marker.setAnchor(x, y);
    }

    /**
     * Turns a clicked marker into its device's index in the setDevices list and passes it to
     * notifySelection. A marker whose id is not in the map returns false.
     */
    private boolean filterMarker(Marker marker) {
        Integer index = deviceIdToIndex.get(getDeviceId(marker));
        if (index != null) {
            return notifySelection(index);
        }
        return false;
    }

    /**
     * Parallel to items: markers.get(i) is the marker for items.get(i). DeviceMarkerObserver keeps
     * this true by inserting and removing at the same positions the diff reports.
     */
    List<Marker> markers = new ArrayList<>();

    /**
     * Items last applied to the map; the next diff is computed against them.
     */
    private List<DeviceMarkerItem> items = Collections.emptyList();
    private IconDescriptor defaultIcon = mapLayer.fromResource(R.drawable.ico_marker_device_default);
    /**
     * Anchor used with the default icon; rendered icons bring their own anchor.
     */
    private PointF anchor = new PointF(0.5f, 0.55f);

    private static DeviceMarkerItem newDeviceItem(int selectedIndex, Device device, Integer it) {
        // z-index 2 for the selected device and 1 for all others, so the selected marker draws on
        // top. A copy, as the repository updates the listed devices' states in place.
        return new DeviceMarkerItem(device.clone(), it == selectedIndex ? 2 : 1);
    }

    /**
     * Devices with no position get no marker.
     */
    private static boolean shouldShow(DeviceMarkerItem item) {
        return item.device.hasPosition();
    }

    /**
     * Keeps devices whose tree node is not checked, so checking a node hides its devices.
     */
    private boolean isNotFiltered(DeviceMarkerItem it) {
        return !treeState.isNodeChecked(it.device.getTreeNodeId());
    }

    /**
     * Holds the icon-render subscriptions started by DeviceMarkerObserver.onInserted, so clear()
     * can cancel them.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void clear() {
        // Cancels pending icon renders and any running diff, forgets the markers and resets items
        // to empty. The next refresh then diffs against nothing and inserts every visible device
        // again.
        super.clear();
        disposables.clear();
        singleDisposables.dispose();
        markers.clear();
        items = Collections.emptyList();
    }

    private List<DeviceMarkerItem> buildDeviceItems(List<Device> devices, int selectedIndex) {
        // mapIndexed runs before the filters, so idx is the position in the full device list. It
        // still matches selectedIndex when earlier devices are filtered out.
        return LazyIterable.wrap(devices)
                .mapIndexed((it, idx) -> newDeviceItem(selectedIndex, it, idx))
                .filter(DeviceMarkerManager::shouldShow)
                .filter(it -> isNotFiltered(it))
                .toList();
    }

    private static Pair<List, DiffUtil.DiffResult> diffDevices(List oldList, List newList) {
        // Move detection is off, so a device that changes order is reported as a removal plus an
        // insertion.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new VideoItemDiffCallback<>(
                oldList,
                newList,
                DeviceMarkerItem.DIFF_CALLBACK
        ), false);
        // The new list travels with the diff, so applyDiff installs exactly the list the diff was
        // computed against.
        return Pair.create(newList, result);
    }

    private void applyDiff(List oldList, Pair<List, DiffUtil.DiffResult> it) {
        TimeTrace.begin("DeviceMarkerManager.refreshMarker");
        List newList = it.first;
        DiffUtil.DiffResult result = it.second;
        LogUtil.logInfo(TAG, "old:%s ,new:%s", oldList.size(), newList.size());
        // The observer edits markers in place while dispatching. items is replaced only
        // afterwards, so markers and items line up again.
        DeviceMarkerObserver observer = new DeviceMarkerObserver(this, newList);
        observer.dispatch(result);
        items = newList;
        TimeTrace.end("DeviceMarkerManager.refreshMarker");
        LogUtil.logInfo("DeviceMarkerManager", "%s", iconProvider.toString());
    }

    private SingleDisposableContainer singleDisposables = new SingleDisposableContainer();

    @Override
    protected void refreshMarkers() {
        // Devices, items and selection are read now, so the deferred build and diff work on one
        // consistent snapshot.
        final List newDevices = devices;
        List oldItems = items;
        int selectedIndex = this.selectedIndex;
        Observable.fromCallable(() -> buildDeviceItems(newDevices, selectedIndex))
                .map(it -> diffDevices(oldItems, it))
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.disposePrevObservable(singleDisposables))
                .subscribe(it -> applyDiff(oldItems, it));
    }

    static void setIconId(Bundle bundle, int value) {
        bundle.putInt("extra_icon_id", value);
    }

    @Override
    public void setDevices(final List<Device> devices) {
        TimeTrace.begin("mDeviceIdToIndex");
        // Built before super.setDevices runs, so the lookup already matches the new list.
        deviceIdToIndex = new HashMap<>();
        for (int i = 0; i < devices.size(); i++) {
            deviceIdToIndex.put(devices.get(i).getDeviceId(), i);
        }
        TimeTrace.end("mDeviceIdToIndex");
        super.setDevices(devices);
    }
}
