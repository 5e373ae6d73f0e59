/*
 * Loads over-speed reports for a device, using the range the base constructor gives. Each row
 * becomes a ReportItem bound to the requesting device, so the rows list like other report entries.
 */
package app.report;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.OverSpeedReport;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.ReportParams;

import app.util.RxErrorUtil;

import java.util.List;

public class OverSpeedReportViewModel extends AbstractReportListViewModel<ReportItem> {
    public OverSpeedReportViewModel(Device device) {
        super(device);
    }
    private static ReportItem createItem(Device device, OverSpeedReport res) {
        return new ReportItem(device, res);
    }

    @Override protected io.reactivex.Observable<List<ReportItem>> fetchReport(Device device, ReportParams params) {
        return App.getComponent().getTgService().getOverSpeedReports(params)
                .map(RowsWrapper::getRows)
                .compose(RxErrorUtil.transformListMap(res -> createItem(device, res)));
    }
}
