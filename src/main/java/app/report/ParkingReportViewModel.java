/*
 * Loads parking reports for a device and wraps each row as a list item. The wrapper type depends
 * on DeviceTypeUtil.useStoppedParkingReport(), which is asked once per row during mapping.
 */
package app.report;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.ParkingReport;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.ReportParams;

import app.util.DeviceTypeUtil;
import app.util.RxErrorUtil;

import java.util.List;

public class ParkingReportViewModel extends AbstractReportListViewModel<ReportItem> {
    public ParkingReportViewModel(Device device) {
        super(device);
    }
    private static ReportItem createItem(Device device, ParkingReport res) {
        // When true, rows become StoppedParkingReport, so short parkings render as stops.
        // Otherwise they stay plain ReportItem.
        if (DeviceTypeUtil.useStoppedParkingReport()) {
            return new StoppedParkingReport(device, res);
        } else {
            return new ReportItem(device, res);
        }
    }

    @Override protected io.reactivex.Observable<List<ReportItem>> fetchReport(Device device, ReportParams params) {
        return App.getComponent().getTgService().getParkingReports(params)
                .map(RowsWrapper::getRows)
                .compose(RxErrorUtil.transformListMap(res -> createItem(device, res)));
    }
}
