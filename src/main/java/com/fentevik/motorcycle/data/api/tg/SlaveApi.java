/*
 * Resolves the devices that belong with a device. Without a car id, the device itself is returned
 * alone; otherwise the car's entries are fetched, filtered and each turned into a Device.
 */
package com.fentevik.motorcycle.data.api.tg;

import android.text.TextUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Car;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class SlaveApi
{
    public static Observable<List<Device>> fetchDevices(Device device)
    {
        // TextUtils.isEmpty treats both a null and an empty car id as absent.
        if (TextUtils.isEmpty(device.getCarId())) {
            return Observable.just(Collections.singletonList(device));
        }
        // toList gathers every entry that passes into one list, possibly empty, emitted once.
        return App.getComponent().getTgService()
                .getCarDevices(device.getCarId())         // 获取Car实体
                .map(RowsWrapper::getRows)
                .flatMap(Observable::fromIterable)
                .filter((car) -> isOffline(device, car)) // 正常
                .map(Device::new)                   // 转为Device实体
                .toList()
                .toObservable();
    }

    private static boolean isOffline(Device device, Car car)
    {
        return !device.isExpired();
    }
}
