/*
 * Shows a device's snapshots as a paged, pull-to-refresh list. start opens it in a gray container
 * activity with the device packed into its arguments. onCreateView builds a DeviceSnapshotPager
 * for that device and binds it with an item_snapshot adapter. onDestroyView resets the pager.
 */
package app.snapshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.RefreshListBinding;
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter;
import com.fentevik.motorcycle.ui.base.PtrListBinder;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerGrayActivity;

import app.recycler.PicassoScrollListener;
import app.report.ReportArgs;
import app.util.DividerFactory;

public class DeviceSnapshotFragment extends BaseFragment {

    private DeviceSnapshotPager pager;
    private RefreshListBinding binding;

    /**
     * Opens this fragment from any context. The device goes in through ReportArgs so that
     * onCreateView can read it back with ReportArgs.getDevice.
     */
    public static void start(Context context, Device device) {
        SimpleFragmentContainerGrayActivity.startFragmentWithArgs(
                context, R.string.title_snapshot_list, DeviceSnapshotFragment.class,
                ReportArgs.newArguments(device));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new pager is made each time the view is created, and onDestroyView resets it, so its
        // loaded items last only as long as this view.
        pager = new DeviceSnapshotPager(ReportArgs.getDevice(getArguments()));
        AutoLoadAdapter<SnapshotInfo> adapter = new AutoLoadAdapter<>(R.layout.item_snapshot);
        binding = PtrListBinder.inflateAndBind(inflater, container, false,
                false, adapter, pager);
        binding.recyclerView.addItemDecoration(DividerFactory.createInsetDivider(getContext()));
        binding.recyclerView.addOnScrollListener(new PicassoScrollListener(SnapshotInfo.class));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pager.reset();
    }
}
