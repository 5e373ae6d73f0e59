/*
 * Loads a device's snapshots six at a time through TgService and wraps each returned row in a
 * SnapshotInfo tied to that device. PagedListModel calls fetchPage both for a refresh and for
 * load-more.
 */
package app.snapshot;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.model.SnapShotData;

import io.reactivex.Observable;

import java.util.List;

import app.util.RxErrorUtil;
import app.util2.DateUtils;

public class DeviceSnapshotPager extends PagedListModel<SnapshotInfo> {

    private Device device;

    public DeviceSnapshotPager(Device device) {
        super(6);
        this.device = device;
    }

    private SnapshotInfo createItem(SnapShotData snapshot) {
        return new SnapshotInfo(device, snapshot);
    }

    @Override
    protected Observable<List<SnapshotInfo>> fetchPage(boolean loadMore) {
        TgService service = App.getComponent().getTgService();
        // The time cursor is the current time on refresh, or when nothing is loaded yet. On
        // load-more it is the time of the last item held, so after six items the next request
        // starts from the sixth item's time.
        return service.getSnapshots(this.pageSize,
                this.device.getDeviceId(),
                loadMore && this.items.size() != 0 ? this.items
                        .get(this.items.size() - 1)
                        .getSnapshot().getTime() : DateUtils.now(), DateUtils.timeZoneOffset(Api.isV2Enabled()))
                .map(RowsWrapper::getRows)
                .compose(RxErrorUtil.transformListMap(this::createItem));
    }
}
