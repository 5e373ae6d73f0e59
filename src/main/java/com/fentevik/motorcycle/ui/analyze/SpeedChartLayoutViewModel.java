package com.fentevik.motorcycle.ui.analyze;

import androidx.annotation.Keep;

import app.report.PieChartViewModel;

import app.util.AppUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.model.SpeedData;

import d9.n_2;

import java.util.List;

/**
 * Pie chart view model for the speed data of one device.
 */
public class SpeedChartLayoutViewModel extends PieChartViewModel<SpeedData> {
    @Keep
    public SpeedChartLayoutViewModel(Device device) {
        super(device);
    }

    @Override
    protected n_2<List<SpeedData>> createRequest() {
        // Fails at once, with the device's string form in the message, when the device has no id.
        if(query.device.get().getDeviceId()==null){
            throw new IllegalStateException("deviceId为null: "+ query.device.get().toString());
        }
        // Reads the same query fields as the alarm chart, at call time. The rows are taken out of
        // RowsWrapper.
        return App.getComponent().getTgService().getSpeedData(query.device.get().getDeviceId(), query.startTime.get().getTime(), query.endTime.get().getTime()
                , AppUtils.getLanguage()).g0(RowsWrapper::getRows);
    }

}
