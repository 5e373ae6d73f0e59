/*
 * Base for map marker managers that turn a device list, a tree of hidden nodes and a selected
 * index into markers. create picks the clustered or plain subclass from a global preference. Each
 * setter stores its value and posts at most one pending refresh to the main looper, where the
 * subclass's refreshMarkers rebuilds the markers. Selection taps come back through notifySelection
 * to a single listener, and the camera helpers fit or focus devices.
 */
package app.map.cluster2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.selrora.maplib.map.Marker;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MarkerBuilder;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.TreeState;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.base.MapFactory;

import app.map.icon.CachedIconGenerator;
import app.map.icon.IconGeneratorResult;
import app.map.icon.LruBitmapCache;
import app.util2.BundleBuilder;
import app.util2.BundleUtils;
import app.util2.CollectionUtils;
import app.util2.LazyIterable;

import maputil.LatLngBounds2;

import overlay.IconFactory;

import java.util.List;

public abstract class MarkerManager {
    protected final Context context;
    protected MapController map;
    /**
     * Shared by the icon generator and by subclasses, so device and cluster icons live in one LRU
     * cache.
     */
    protected final LruBitmapCache<Object> cache;
    protected final IconFactory mapLayer;
    protected CachedIconGenerator iconProvider;
    protected List<Device> devices;
    /**
     * Defaults to 0, so the first device counts as selected until setSelectedIndex is called.
     */
    protected int selectedIndex;
    /**
     * A device whose tree node is checked here is hidden.
     */
    protected TreeState treeState = new TreeState();
    protected MarkerManager.SelectionListener listener;

    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean scheduled = false;
    private Runnable refreshTask = () -> MarkerManager.this.runScheduledRefresh();

    /**
     * The flag is cleared before refreshing, so a setter called during refreshMarkers schedules a
     * fresh pass instead of being dropped.
     */
    private void runScheduledRefresh() {
        scheduled = false;
        refreshMarkers();
    }

    public static MarkerManager create(Context context, MapController map) {
        if (App.getComponent().getGlobalPrefManager().isClusterEnable()) {
            return new app.map.cluster2.ClusterMarkerManager(context, map);
        } else {
            return new DeviceMarkerManager(context, map);
        }
    }

    public MarkerManager(Context context, MapController map) {
        this.context = context.getApplicationContext();
        this.map = map;
        this.cache = new LruBitmapCache<>(this.context);
        this.iconProvider = new CachedIconGenerator(this.context, this.map, cache);
        this.mapLayer = MapFactory.getMapType(this.map);
    }

    protected abstract void refreshMarkers();

    public void setListener(MarkerManager.SelectionListener listener) {
        this.listener = listener;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
        scheduleRefresh();
    }

    public void setTreeState(TreeState treeState) {
        this.treeState = treeState;
        scheduleRefresh();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        scheduleRefresh();
    }

    public void clear() {
    }

    /**
     * Writes the index under the same key that getMarkerPosition reads; markers without it read as
     * -1.
     */
    static Bundle createBundle(int position) {
        return new BundleBuilder()
                .putInt("extra_position", position)
                .getBundle();
    }

    public static int getMarkerPosition(Marker marker) {
        return BundleUtils.getValueOrDefault(marker.getExtraInfo(), "extra_position", -1);
    }

    private boolean isShown(Device device) {
        return !treeState.isNodeChecked(device.getTreeNodeId());
    }

    /**
     * Coalesces updates: setDevices followed by setSelectedIndex before the looper runs posts one
     * task and yields one refresh.
     */
    private void scheduleRefresh() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.post(refreshTask);
    }

    protected Marker addMarker(Device device, int zIndex, Bundle extraInfo) {
        IconGeneratorResult result = iconProvider.generateForDevice(device);
        return this.map.addMarker(
                new MarkerBuilder()
                        .setIcon(result.icon)
                        .setPosition(device.getLatLng())
                        .setZIndex(zIndex)
                        .setExtraInfo(extraInfo)
                        .setAnchor(result.x, result.y)
        );
    }

    protected Device getSelectedDevice() {
        return CollectionUtils.getOrNull(devices, selectedIndex);
    }

    /**
     * -1 means no selection and returns false; any other index returns true, whether or not a
     * listener is set.
     */
    boolean notifySelection(int index) {
        if (index != -1) {
            if (listener != null) {
                listener.onSelected(index);
            }
            return true;
        }
        return false;
    }

    /**
     * The bounds cover only devices that have a position and are not hidden by the tree state.
     */
    public void zoomToDevices() {
        LatLngBounds2.Builder builder = new LatLngBounds2.Builder(map.coordType());
        LazyIterable.wrap(devices)
                .filter(Device::hasPosition)
                .filter(device -> isShown(device))
                .map(Device::getLatLng)
                .forEachItem(builder::include);

        LatLngBounds2 point = builder.build();
        this.map.addOverlay(point, 300);
    }

    /**
     * Returns false when getSelectedDevice yields null or the device has no position; with
     * highlight the camera moves to it at zoom 15.
     */
    public boolean focusSelected(boolean highlight) {
        Device device = getSelectedDevice();
        if (device != null && device.hasPosition()) {
            if (highlight) {
                this.map.moveCamera(device.getLatLng(), 15, 300);
            } else {
                this.map.setCenterZoom(device.getLatLng(), 300);
            }
            return true;
        }
        return false;
    }

    public interface SelectionListener {
        void onSelected(int position);
    }
}
