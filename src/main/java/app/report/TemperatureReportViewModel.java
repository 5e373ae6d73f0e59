/*
 * Report view model for temperature sensors over one day, from today's start to the next day's
 * start, with the filter set to the temperature feature. Each fetched list of rows passes through
 * updateRange, which records the lowest and highest reading and replaces the list with an empty
 * one when every reading is 0.
 */
package app.report;

import androidx.databinding.ObservableFloat;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.ReportParams;
import com.fentevik.motorcycle.data.api.tg.TemperatureSensorReport;

import java.util.Collections;
import java.util.List;

/**
 * 温度报表页面的View Model
 */

public class TemperatureReportViewModel extends AbstractReportListViewModel<TemperatureSensorReport> {
	public ObservableFloat minTemp = new ObservableFloat(0);
	public ObservableFloat maxTemp = new ObservableFloat(0);

	public TemperatureReportViewModel(Device device) {
		super(device, TimeRange.DAY.currentStart(), TimeRange.DAY.next(TimeRange.DAY.currentStart()));
		filterModel.setFeature(DeviceFeature.of(DeviceFeature.FEATURE_TEMPERATURE));
	}

	@Override
	protected io.reactivex.Observable<List<TemperatureSensorReport>> fetchReport(Device device, ReportParams params) {
		return App.getComponent().getTgService().getTemperatureSensorReports(params)
				.map(RowsWrapper::getRows)
				.map(this::updateRange);
	}

	// 因为温度传感器可能没有，所以修改范围，并判断是否有有效数据
	private List updateRange(List<TemperatureSensorReport> reports) {
		// Both bounds start at 0, so minTemp is never above 0 and maxTemp is never below it;
		// readings of 5 and 30 give a min of 0 and a max of 30.
		float min = 0;
		float max = 0;
		for (TemperatureSensorReport report : reports) {
			for (int i = 0; i < 4; i++) {
				// 用于判断传感器是否有效，温度为0视为无效数据
				float temp = report.getTemperature(i);
				min = Math.min(min, temp);
				max = Math.max(temp, max);
			}
		}

		// 检查是否有传感器生效，都为0，说明温度传感器没有生效
		boolean allZero = min == 0 && max == 0;
		// A min and max of both 0 means every reading is 0; an empty list gives the same result,
		// and in both cases an empty list is returned.
		minTemp.set(min);
		maxTemp.set(max);
		return allZero ? Collections.emptyList() : reports;
	}
}
