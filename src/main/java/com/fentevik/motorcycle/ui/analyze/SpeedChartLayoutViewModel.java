/*
 * Pie chart view model for a device's speed report. It builds its request from the inherited
 * dataLoader's device and date range and the app language, and unwraps the response to its rows.
 */
package com.fentevik.motorcycle.ui.analyze;

import androidx.annotation.Keep;

import app.report.PieChartViewModel;

import app.util.AppUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.model.SpeedData;

import io.reactivex.Observable;

import java.util.List;

public class SpeedChartLayoutViewModel extends PieChartViewModel<SpeedData> {
    @Keep
    public SpeedChartLayoutViewModel(Device device) {
        super(device);
    }

    @Override
    protected Observable<List<SpeedData>> createRequest() {
        // A device whose id is null fails here with an IllegalStateException that carries the
        // device's toString, before any request is built.
        if(dataLoader.device.get().getDeviceId()==null){
            throw new IllegalStateException("deviceId为null: "+ dataLoader.device.get().toString());
        }
        return App.getComponent().getTgService().getSpeedReport(dataLoader.device.get().getDeviceId(), dataLoader.startDate.get().getTime(), dataLoader.endDate.get().getTime()
                , AppUtils.getLanguage()).map(RowsWrapper::getRows);
    }

}
