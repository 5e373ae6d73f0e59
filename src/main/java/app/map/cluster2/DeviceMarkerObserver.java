/*
 * Applies a DiffUtil result between two device item lists to the markers held by
 * DeviceMarkerManager. Insertions create markers with default icons and start their icon renders.
 * Removals take markers off the map and out of the list. Changes decode the bitmask payload from
 * DeviceMarkerItem.DIFF_CALLBACK to move, re-icon or re-layer existing markers. Positions index
 * manager.markers, and newPosition indexes newItems.
 */
package app.map.cluster2;

import android.os.Bundle;
import android.util.Log;

import app.map.icon.IconGeneratorResult;
import app.recycler.DiffUpdateCallback;

import cn.selrora.maplib.map.Marker;

import app.util.LogUtil;
import app.util.RxErrorUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class DeviceMarkerObserver extends DiffUpdateCallback {
    final DeviceMarkerManager manager;
    final List newItems;

    DeviceMarkerObserver(DeviceMarkerManager manager, List newItems) {
        this.manager = manager;
        this.newItems = newItems;
    }

    private static void logSubscribe(Disposable it) {
        LogUtil.logDebug("DeviceMarkerManager.updateIcon", "doOnSubscribe");
    }

    private static void logComplete() {
        LogUtil.logDebug("DeviceMarkerManager.updateIcon", "doOnComplete");
    }

    private static void logError(Throwable it) {
        LogUtil.logDebug("DeviceMarkerManager.updateIcon", "doOnError");
    }

    @Override
    public void onChanged(int oldPosition, int count, Object payload, int newPosition) {
        // payload is a change mask
        Log.d("DeviceMarkerManager", "onChanged() called with: position = [" + oldPosition + "], count = [" + count + "], payload = [" + payload + "], newPosition = [" + newPosition + "]");
        // The payload is the int built by getChangePayload, and one item can carry several bits at
        // once.
        int change = (int) payload;
        boolean positionChange = (change & 0x1) != 0;
        boolean contentChange = (change & 0x2) != 0;
        boolean zIndexChange = (change & 0x4) != 0;
        for (int i = 0; i < count; i += 1) {
            Marker marker = (Marker) manager.markers.get(oldPosition + i);
            DeviceMarkerManager.DeviceMarkerItem item = (DeviceMarkerManager.DeviceMarkerItem) newItems.get(newPosition + i);
            if (positionChange) {
                marker.setPosition(item.device.getLatLng());
            }
            if (contentChange) {
                // The icon id is raised before this icon is rendered synchronously. A render still
                // pending from addMarker then sees a non-zero id and is discarded instead of
                // overwriting this newer icon.
                Bundle extraInfo = marker.getExtraInfo();
                DeviceMarkerManager.setIconId(extraInfo, DeviceMarkerManager.getIconId(extraInfo) + 1);
                IconGeneratorResult info = manager.iconProvider.generateForDevice(item.device);
                marker.setIcon(info.icon);
                marker.setAnchor(info.x, info.y);
            }
            if (zIndexChange) {
                marker.setZIndex(item.zIndex);
            }
        }
    }

    @Override
    public void onInserted(int position, int count, int newPosition) {
        Log.d("DeviceMarkerManager", "onInserted() called with: position = [" + position + "], count = [" + count + "], newPosition = [" + newPosition + "]");
        // addMarker only queues each render; nothing runs until the concat below is subscribed.
        List<Observable<?>> updateIcon = new ArrayList();
        for (int i = 0; i < count; i += 1) {
            DeviceMarkerManager.DeviceMarkerItem item = (DeviceMarkerManager.DeviceMarkerItem) newItems.get(newPosition + i);
            Marker marker = manager.addMarker(item.device, item.zIndex, DeviceMarkerManager.createDeviceExtras(item.device), updateIcon);
            manager.markers.add(position + i, marker);
        }
        // concat renders the new icons one after another and logs any error. The disposable goes
        // to manager.disposables, so clear() cancels unfinished renders.
        Disposable disposable = Observable.concat(updateIcon)
                .doOnSubscribe(it -> DeviceMarkerObserver.logSubscribe(it))
                .doOnComplete(() -> DeviceMarkerObserver.logComplete())
                .doOnError(it -> DeviceMarkerObserver.logError(it))
                .subscribe(RxErrorUtil::noopConsumer, Throwable::printStackTrace);
        manager.disposables.add(disposable);
    }

    @Override
    public void onRemoved(int position, int count, int newPosition) {
        Log.d("DeviceMarkerManager", "onRemoved() called with: position = [" + position + "], count = [" + count + "], newPosition = [" + newPosition + "]");
        for (int i = 0; i < count; i += 1) {
            // Removes at the same index each time, because each removal shifts the next marker
            // into that position.
            Marker remove = (Marker) manager.markers.remove(position);
            remove.remove();
        }
    }
}
