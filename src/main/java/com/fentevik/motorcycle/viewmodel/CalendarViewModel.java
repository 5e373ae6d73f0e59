/*
 * Fetches the calendar dates of one device's trips and appends them to calendarDates for binding.
 * The request carries the device id and a time zone offset from DateUtils, which depends on
 * whether API v2 is enabled. load returns the same instance so it can be chained after the
 * constructor.
 */
package com.fentevik.motorcycle.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.util.LogUtil;
import app.util.RxErrorUtil;
import app.util2.DateUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.model.CalendarDate;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.CalendarDateParams;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public class CalendarViewModel {
  public ObservableList<CalendarDate> calendarDates = new ObservableArrayList<>();

  private final Device device;

  public CalendarViewModel(Device device) {
    this.device = device;
  }

  public CalendarViewModel load() {
    App.getComponent().getTgService()
        .getTripCalendar(new CalendarDateParams(device.getDeviceId(),
            DateUtils.timeZoneOffset(Api.isV2Enabled())))
        .compose(RxErrorUtil.observableSchedulersTransformer())
        .subscribe(new Observer<RowsWrapper<CalendarDate>>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(RowsWrapper<CalendarDate> x) {
            // Rows are appended without clearing, so each call to load adds to whatever the list
            // already holds.
            calendarDates.addAll(x.getRows());
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable e) {
            // A failure leaves the list as it was and is only logged.
            LogUtil.logException(e);
          }
        });
    return this;
  }
}
