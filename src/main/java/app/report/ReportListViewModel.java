/*
 * Pages through a device's timeline ten entries per request and wraps each entry in a ReportItem.
 * A refresh loader and a load-more loader share the same items list. page records the last page
 * loaded: a refresh fetches page 1 and resets page to 1, and each load-more fetches page+1 and
 * then advances page.
 */
package app.report;

import androidx.databinding.ObservableInt;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceDynamic;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;

import java.util.List;

import app.util.AppUtils;
import app.util.RxErrorUtil;

import io.reactivex.Observable;

public class ReportListViewModel extends ListLoadingState<ReportItem> {
    /**
     * Starts at 1, the page a refresh loads.
     */
    public final ObservableInt page = new ObservableInt(1);

    private Device device;

    public ReportListViewModel(Device device) {
        this.device = device;

        listViewModel = new ListLoadViewModel<ReportItem>(this.items) {
            @Override
            protected void onLoaded(List<ReportItem> reports) {
                super.onLoaded(reports);
                page.set(1);
                // A refresh clears loadingMore, which a load-more sets once a page comes back
                // empty.
                loadMoreViewModel.loadingMore.set(false);
            }

            @Override
            protected Observable<List<ReportItem>> createRequest() {
                return fetchPage(false);
            }
        };

        loadMoreViewModel = new LoadMoreListViewModel<ReportItem>(this.items) {
            @Override
            protected void onLoaded(List<ReportItem> reports) {
                super.onLoaded(reports);

                page.set(page.get() + 1);
                // page advances even when the result is empty. For example, after a refresh a
                // load-more requests page 2 and then sets page to 2.
                loadMoreViewModel.loadingMore.set(reports.size() == 0);
            }

            @Override
            protected Observable<List<ReportItem>> createRequest() {
                return fetchPage(true);
            }
        };
    }

    private Observable<List<ReportItem>> fetchPage(boolean loadMore) {
        return App.getComponent().getTgService()
                .getDeviceTimeline(device.getDeviceId(), 10, loadMore ? page.get() + 1 : 1, AppUtils.getLanguage())
                .map(RowsWrapper::getRows)
                .compose(RxErrorUtil.transformListMap(this::toItem));
    }

    private ReportItem toItem(DeviceDynamic dynamic) {
        return new ReportItem(device, dynamic);
    }
}
