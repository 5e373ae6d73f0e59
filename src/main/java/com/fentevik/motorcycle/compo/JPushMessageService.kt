/*
 * Handles push SDK callbacks. Tag and alias operation results are forwarded to the app's push
 * manager, and each arriving notification raises the unread alarm count by one. Opening a
 * notification parses its extras into an alarm. With a parsed alarm, the device is fetched
 * asynchronously and AlarmDeviceObserver opens the detail screen; otherwise the detail screen
 * opens with no alarm.
 */
package com.fentevik.motorcycle.compo

import android.content.Context
import app.util.LogUtil
import app.util.RxErrorUtil
import app.util2.MainHandlerHolder
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.JPushJson
import com.fentevik.motorcycle.data.api.model.PushAlarm
import com.fentevik.motorcycle.view.activity.AlarmDetailActivity

class JPushMessageService : cn.jpush.android.service.JPushMessageService() {

    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)
        LogUtil.logDebug(TAG, "onRegister: %s", registrationId)
    }

    override fun onCheckTagOperatorResult(context: Context, msg: JPushMessage) {
        super.onCheckTagOperatorResult(context, msg)
        App.component.jPushManager().dispatchMessage(msg)
    }

    override fun onAliasOperatorResult(context: Context, msg: JPushMessage) {
        super.onAliasOperatorResult(context, msg)
        App.component.jPushManager().dispatchMessage(msg)
    }

    override fun onTagOperatorResult(context: Context, msg: JPushMessage) {
        super.onTagOperatorResult(context, msg)
        App.component.jPushManager().dispatchMessage(msg)
    }

    override fun onNotifyMessageArrived(context: Context, notifiction: NotificationMessage) {
        super.onNotifyMessageArrived(context, notifiction)
        /** 接收通知 */
        LogUtil.logDebug(TAG, "接收通知: %s", notifiction)
        // The increment is posted to the main thread, so the alarm manager is changed there and
        // not on the SDK's callback thread.
        MainHandlerHolder.handler.post {
            App.component.alarmManager.addUnreadAlarms(1)
        }
    }

    override fun onNotifyMessageOpened(context: Context, notifiction: NotificationMessage) {
        super.onNotifyMessageOpened(context, notifiction)
        LogUtil.logDebug(TAG, "点击通知: %s", notifiction)
        val pushAlarm = JPushJson.parse(
            App.component.gson,
            notifiction.notificationExtras,
            PushAlarm::class.java
        )
        // With an alarm, the device is fetched through the schedulers transformer, and
        // AlarmDeviceObserver starts the detail screen when the lookup ends.
        if (pushAlarm != null) {
            // 有设备Id跳转到详情
            App.component.devicesRepository.getDevice(pushAlarm.deviceId)
                .compose(RxErrorUtil.maybeSchedulersTransformer())
                .subscribe(AlarmDeviceObserver(context, pushAlarm))
        } else {
            // When parsing yields null, the detail screen opens without an alarm.
            AlarmDetailActivity.start(context, null, true)
        }
    }

    companion object {
        private const val TAG = "JIGUANG-MyApp"
    }

}
