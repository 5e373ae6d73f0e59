/*
 * Loads oil sensor reports for a device. The range starts at the current day start and ends at
 * DAY.next of it. The filter is set to the oil feature, and fetchReport asks the TG service and
 * unwraps the rows.
 */
package app.report;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.OilSensorReport;
import com.fentevik.motorcycle.data.api.tg.ReportParams;

import java.util.List;

public class OilReportViewModel extends AbstractReportListViewModel<OilSensorReport> {
    public OilReportViewModel(Device device) {
        super(device, TimeRange.DAY.currentStart(), TimeRange.DAY.next(TimeRange.DAY.currentStart()));
        filterModel.setFeature(DeviceFeature.of(DeviceFeature.FEATURE_OIL));
    }

    @Override protected io.reactivex.Observable<List<OilSensorReport>> fetchReport(Device device, ReportParams params) {
        return App.getComponent().getTgService().getOilSensorReports(params).map(RowsWrapper::getRows);
    }
}
