/*
 * Pie chart view model for a device's alarm statistics. Its createRequest reads the device, start
 * date and end date held by the inherited dataLoader. It passes the getTime() values of those
 * dates and the app's current language to the alarm statistics call, then unwraps the response
 * wrapper to its list of rows.
 */
package com.fentevik.motorcycle.ui.analyze;

import androidx.annotation.Keep;

import app.report.PieChartViewModel;

import app.util.AppUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.AlarmData;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;

import io.reactivex.Observable;

import java.util.List;

public class AlarmChartLayoutViewModel extends PieChartViewModel<AlarmData> {
    @Keep
    public AlarmChartLayoutViewModel(Device device) {
        super(device);
    }

    @Override
    protected Observable<List<AlarmData>> createRequest() {
        return App.getComponent().getTgService()
                .getAlarmStatistics(dataLoader.device.get().getDeviceId()
                        , dataLoader.startDate.get().getTime()
                        , dataLoader.endDate.get().getTime()
                        , ""
                        , AppUtils.getLanguage())
                .map(RowsWrapper::getRows);
    }

}
