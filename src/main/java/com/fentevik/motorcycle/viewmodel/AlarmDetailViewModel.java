package com.fentevik.motorcycle.viewmodel;

import com.fentevik.motorcycle.data.api.model.Alarm;

/**
 * The alarm shown by the alarm detail screen.
 */
public class AlarmDetailViewModel {
    public final Alarm alarm;

    public AlarmDetailViewModel(Alarm alarm) {
        this.alarm = alarm;
    }
}
