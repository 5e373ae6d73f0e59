/*
 * Pages through a dated report for one device, leaving the actual report request to subclasses
 * through fetchReport. A filter model holds the device and date range, and each page request is
 * built from it. Results are requested twenty at a time. A load-more call continues from the
 * oldest item already loaded.
 */
package app.report;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.tg.ReportParams;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.snapshot.PagedListModel;

import io.reactivex.Observable;

public abstract class AbstractReportListViewModel<T extends DatedReportItem> extends PagedListModel<T> {
    public final ReportViewModel<List<T>> filterModel;

    public AbstractReportListViewModel(Device device) {
        // The default range runs from the start of the current week to the start of the following
        // week.
        this(device, TimeRange.WEEK_1.currentStart(), TimeRange.WEEK_1.next(TimeRange.WEEK_1.currentStart()));
    }

    public AbstractReportListViewModel(Device device, Calendar startTime, Calendar endTime) {
        super(20);

        filterModel = new ReportViewModel<>(device, startTime, endTime, this.listViewModel);
    }

    @Override
    protected Observable<List<T>> fetchPage(boolean loadMore) {
        Device device = filterModel.device.get();
        String deviceId = device.getDeviceId();

        Date start = filterModel.startDate.get().getTime();
        Date end = filterModel.endDate.get().getTime();
        Date cursor;
        // A load-more request uses the last loaded item's start time as its cursor, so the next
        // page picks up from there. A first load or refresh uses the range end instead. So does a
        // load-more on an empty list.
        if (loadMore && this.items.size() > 0) {
            cursor = this.items.get(this.items.size() - 1).getStartTime();
        } else {
            cursor = filterModel.endDate.get().getTime();
        }

        return fetchReport(device, new ReportParams(deviceId, start, end, cursor, pageSize));
    }

    protected abstract Observable<List<T>> fetchReport(Device device, ReportParams params);
}
