/*
 * Loads one device's alarm report page by page, 20 items at a time, for the time range held in a
 * ReportViewModel. The report starts on the current one-week window and shares the list view
 * model, and init triggers the first load. fetchPage reads the device, dates and selected alarm
 * types from the report and requests alarms from the service. It sorts the alarms newest first and
 * wraps each one in a DeviceAlarmItem that posts clicks to itemClickEvent.
 */
package app.report

import androidx.lifecycle.MutableLiveData
import app.snapshot.PagedListModel
import app.util.Event
import app.util.RxErrorUtil
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.data.api.tg.AlarmReportParams
import com.fentevik.motorcycle.ui.alarm.AlarmItem.DeviceAlarmItem
import io.reactivex.Observable
import java.util.Date

class AlarmReportViewModel(device: Device) : PagedListModel<DeviceAlarmItem>(20) {

    val reports: ReportViewModel<List<DeviceAlarmItem>>
    val itemClickEvent = MutableLiveData<Event<DeviceAlarmItem>>()

    init {
        val currentStart = TimeRange.WEEK_1.currentStart()
        val nextStart = TimeRange.WEEK_1.next(currentStart)
        reports = ReportViewModel<List<DeviceAlarmItem>>(
            device,
            currentStart,
            nextStart,
            emptyList(),
            listViewModel
        )
        listViewModel.load()
    }

    override fun fetchPage(reset: Boolean): Observable<List<DeviceAlarmItem>> {
        // Each !! throws if the report holds no device or date at fetch time.
        val device: Device = reports.device.get()!!
        val startDate: Date = reports.startDate.get()!!.time
        val endDate: Date = reports.endDate.get()!!.time
        // A null selection is passed through as is, with no alarm-type filter chosen.
        val alarmTypes: List<Int>? = reports.selection.get()
        return App.getComponent().tgService.getAlarmReports(
            AlarmReportParams(
                device.deviceId,
                startDate,
                endDate,
                // when paging, continue from the last loaded alarm
                (if (reset.and(items.isNotEmpty())) items.last().startTime else endDate),
                pageSize,
                alarmTypes
            )
        ).map {
            it.getRows()
        }.map {
            // Comparing o2 to o1 sorts by descending eventTime; compareValues ranks null as
            // smallest, so alarms without a time end up last.
            it.sortedWith(Comparator { o1, o2 -> compareValues(o2.eventTime, o1.eventTime) })
        }.compose(RxErrorUtil.transformListMap {
            DeviceAlarmItem(
                device,
                it,
                itemClickEvent
            )
        })
    }
}
