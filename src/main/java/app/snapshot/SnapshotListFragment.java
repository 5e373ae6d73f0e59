/*
 * Shows the detail images that follow one snapshot summary. start packs the device and snapshot
 * into arguments. onCreateView reads them back, titles the activity with the device name and the
 * snapshot's relative day, and binds a SnapshotPager to a pull-to-refresh list of SnapshotItem
 * rows. The pager asks for six items per request, moving forward in time from the snapshot up to a
 * fixed end date.
 */
package app.snapshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.model.SnapShotData;
import com.fentevik.motorcycle.databinding.RefreshListBinding;
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter;
import com.fentevik.motorcycle.ui.base.PtrListBinder;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerGrayActivity;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import app.recycler.DividerItemDecoration;
import app.recycler.PicassoScrollListener;
import app.report.ReportArgs;
import app.util.DividerFactory;
import app.util.RxErrorUtil;
import app.util2.BundleUtils;
import app.util2.DpUtil;

public class SnapshotListFragment extends BaseFragment {

    private SnapshotPager pager;

    /**
     * The snapshot is stored under "snapshot", the key onCreateView reads. The device is read back
     * through ReportArgs.getDevice rather than by its key.
     */
    private static Bundle createArgs(Device device, SnapShotData snapshot) {
        Bundle args = new Bundle();
        args.putParcelable("snapshot", snapshot);
        args.putParcelable("arg_device", device);
        return args;
    }

    public static void start(Context context, Device device, SnapShotData snapshot) {
        SimpleFragmentContainerGrayActivity.startFragmentWithArgs(
                context, R.string.title_snapshot_list,
                SnapshotListFragment.class, createArgs(device, snapshot));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SnapShotData snapshot = BundleUtils.getValueOrDefault(getArguments(), "snapshot", null);
        Device device = ReportArgs.getDevice(getArguments());
        SnapshotInfo item = new SnapshotInfo(device, snapshot);
        // The title reads as the device name followed by the relative-day text in parentheses. It
        // is built through SnapshotInfo.getTimeText, the same formatRelativeDay call the summary
        // model uses.
        getActivity().setTitle(new StringBuilder().append(device.getName()).append('(').append(item.getTimeText()).append(')').toString());

        pager = new SnapshotPager(snapshot);
        AutoLoadAdapter<SnapshotItem> adapter = new AutoLoadAdapter<>(R.layout.item_snapshot_detail);
        RefreshListBinding binding = PtrListBinder.inflateAndBind(inflater, container, false, false, adapter, pager);
        // The gaps between detail rows are transparent and 12 dp high, converted to pixels for the
        // current display, and appear on the sides given by DividerFactory.partialSides.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.color.transparent)
                .setDividerHeight((int) DpUtil.dpToPx(getContext(), 12.0F))
                .setShowDividersArray(DividerFactory.partialSides));
        binding.recyclerView.addOnScrollListener(new PicassoScrollListener(SnapshotItem.class));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pager.reset();
    }

    /**
     * Time-paged source for snapshot details. endDate is fixed once from the snapshot, while the
     * start time moves forward with what has been loaded.
     */
    public static class SnapshotPager extends PagedListModel<SnapshotItem> {
        private SnapShotData snapshot;
        private final Date endDate;

        public SnapshotPager(SnapShotData snapshot) {
            super(6);
            this.snapshot = snapshot;
            // Details are loaded up to one day after the snapshot
            endDate = new Date(this.snapshot.getTime().getTime() + 86400000L);
        }

        @Override
        protected Observable<List<SnapshotItem>> fetchPage(boolean loadMore) {
            TgService service = App.getComponent().getTgService();
            String deviceId = this.snapshot.getDeviceId();
            // A refresh, or an empty list, starts at the snapshot's own time, and load-more starts
            // at the last loaded detail's time. For a snapshot at 10:00, the first request covers
            // 10:00 to 10:00 the next day; if the sixth item is at 10:30, the next request covers
            // 10:30 to that same end.
            Date start = !loadMore || this.items.size() == 0 ? this.snapshot.getTime()
                    : this.items.get(this.items.size() - 1)
                    .getSnapshot().getTime();
            return service.getSnapshotList(deviceId, start, endDate, pageSize)
                    .map(RowsWrapper::getRows)
                    .compose(RxErrorUtil.transformListMap(SnapshotItem::new));
        }
    }
}
