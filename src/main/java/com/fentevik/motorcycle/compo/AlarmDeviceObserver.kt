/*
 * Handles the device lookup for an opened push alarm, then starts the alarm detail screen for that
 * alarm.
 */
package com.fentevik.motorcycle.compo

import android.content.Context
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.data.api.model.PushAlarm
import com.fentevik.motorcycle.data.rx.ResultIsNullOnNoSuccessMaybeObserver
import com.fentevik.motorcycle.view.activity.AlarmDetailActivity

class AlarmDeviceObserver(private val context: Context, private val alarm: PushAlarm) : ResultIsNullOnNoSuccessMaybeObserver<Device>() {

    override fun onResult(device: Device?) {
        // When the lookup gives no device, the alarm's device id becomes its display name.
        val name = device?.name ?: alarm.deviceId
        AlarmDetailActivity.start(context, alarm.toAlarm(name), true)
    }

}
