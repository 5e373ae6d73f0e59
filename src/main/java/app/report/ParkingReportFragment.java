/*
 * Shows one of three device report lists in a pull-to-refresh list, chosen by the mode argument.
 * Mode 1001 builds over-speed items and 1000 builds parking items. Any other value, including a
 * missing one read as -1, builds a general ReportListViewModel. onCreateView sets the matching
 * title and binds an adapter that marks the first item of each day as a date header. For models
 * derived from AbstractReportListViewModel, it registers this fragment as the filter model's
 * callback, and onChanged scrolls the list to the top.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.RefreshListBinding;
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter;
import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.PtrListBinder;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerGrayActivity;

import app.recycler.BindingViewHolder;
import app.recycler.HeaderScrollListener;
import app.util2.BooleanUtils;
import app.util2.BundleBuilder;
import app.util2.BundleUtils;

import java.util.Date;

public class ParkingReportFragment extends ReportFragment implements ReportViewModel.ReportCallback {
    private RefreshListBinding binding;
    private ListLoadingState<ReportItem> reportModel;

    public static void start(Context context, Device device, int mode) {
        // The title stays -1 here; onCreateView sets the real one once the mode is known.
        SimpleFragmentContainerGrayActivity.startFragmentWithArgs(context, -1, ParkingReportFragment.class, new BundleBuilder()
                .putParcelable("arg_device", device)
                .putInt("parkingReportMode", mode)
                .getBundle()
        );
    }

    @Override public void onChanged() {
        PtrListBinder.scrollToTop(binding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Device device = ReportArgs.getDevice(getArguments());
        int mode = BundleUtils.getValueOrDefault(getArguments(), "parkingReportMode", -1);
        int title;
        switch (mode) {
            case 1001: // 超速
                reportModel = new OverSpeedReportViewModel(device);
                title = R.string.title_over_speed_report;
                break;
            case 1000: // 停车
                reportModel = new ParkingReportViewModel(device);
                title = R.string.title_parking_report;
                break;
            default:
                reportModel = new ReportListViewModel(device);
                title = R.string.device_dynamic;
        }
        getActivity().setTitle(title);
        AutoLoadAdapter<ReportItem> adapter = new AutoLoadAdapter<ReportItem>(R.layout.item_device_dynmaic) {
            @Override public void bindDataViewHolder(BindingViewHolder holder, int position) {
                ReportItem item = getItems().get(position);
                boolean isDifferentDate;
                // A header shows for the first row and wherever the day start differs from the
                // previous row's. Items at 23:50 and at 00:10 the next day get two headers, while
                // 08:00 and 18:00 on one day share one. Only adjacent rows are compared, so this
                // relies on the list being ordered by date.
                if (position == 0) {
                    isDifferentDate = true;
                } else {
                    Date currentDate = item.getReportDate();
                    Date lastDate = getItems().get(position - 1).getReportDate();
                    isDifferentDate = TimeRange.DAY.startOf(currentDate.getTime())
                            != TimeRange.DAY.startOf(lastDate.getTime());
                }
                // The header flag is also stored on the item view under show_head, for code that
                // inspects the view rather than the item.
                holder.itemView.setTag(R.id.show_head, isDifferentDate);
                // An unset only_show_head tag reads as false, so ordinary rows take the full
                // binding below.
                boolean onlyShowHead = BooleanUtils.booleanOrFalse((Boolean) holder.itemView.getTag(R.id.only_show_head));

                holder.binding.setVariable(11, item.getStartTimeText());
                holder.binding.setVariable(50, isDifferentDate);
                holder.binding.setVariable(41, onlyShowHead);

                // Header-only rows bind at once and skip the adapter's own item binding.
                if (onlyShowHead) {
                    holder.binding.executePendingBindings();
                } else {
                    super.bindDataViewHolder(holder, position);
                }
            }
        };

        binding = PtrListBinder.inflateAndBind(inflater, container, false, false, adapter, reportModel);
        // With load-more off, the list shows only what each load returns.
        adapter.setLoadMoreEnabled(false);
        binding.recyclerView.addOnScrollListener(new HeaderScrollListener(binding.frameLayout, 0));

        // Models not derived from AbstractReportListViewModel get no filter wiring here.
        if (reportModel instanceof AbstractReportListViewModel) {
            filterModel = ((AbstractReportListViewModel<?>) reportModel).filterModel;
            filterModel.setCallback(this);
        }

        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // A new report model is built on each onCreateView, so the old one is reset when the view
        // goes away.
        reportModel.reset();
    }
}
