/*
 * Sets up the app's notification channels, hands out a builder bound to the update channel, and
 * checks whether notifications may be shown, showing a short toast when they may not.
 * createNotificationChannels should run before any notification made by createNotificationBuilder
 * is posted on Android O and later, because a notification on a channel that does not exist yet is
 * not shown there. The compat manager is created lazily, on first use, from the context passed in.
 */
package com.fentevik.motorcycle.data

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import cn.selrora.tracker.R
import common.SystemUtil
import app.util.subscribeOnNextQuiet
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

/**
 * 通知 管理器。
 *
 * 创建通知通道、请求通知权限。
 */
class NotifyManager(private val appContext: Context) {
    companion object {
        /** 通知id：手动检查更新 */
        const val NOTIFICATION_ID_MANUAL_UPDATE = 1001

        /** 通知通道：软件更新 */
        private const val CHANNEL_ID_UPDATE = "update"

        /** 通知通道：默认 */
        private const val CHANNEL_ID_DEFAULT = "default"
    }

    /** 通知启用检测及控制 */
    private val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(appContext) }

    /**
     * 拿到通知生成器
     */
    fun createNotificationBuilder(): NotificationCompat.Builder {
        // Every builder targets the update channel; the high priority only affects systems without
        // channels, where the channel importance does not apply.
        return NotificationCompat.Builder(appContext, CHANNEL_ID_UPDATE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.jpush_notification_icon)
    }

    fun tryRequestPermissions(rxPermissions: RxPermissions) {
        // Both branches produce an Observable of one boolean, so a single subscriber handles the
        // result; the non-request branch only reports the current setting and does not ask the
        // user.
        val observable = if (SystemUtil.api33()) {// android 13
            rxPermissions.request(POST_NOTIFICATIONS)
        } else {
            Observable.just(notificationManager.areNotificationsEnabled())
        }

        observable.subscribeOnNextQuiet {
            // A granted or enabled result stays silent; only false shows the toast.
            if (!it)
                Toast.makeText(appContext, R.string.msg_no_notification_permission, Toast.LENGTH_SHORT).show()
        }
    }

    fun createNotificationChannels() {
        // NotificationChannel exists only from Android O, so older systems need no setup.
        if (!SystemUtil.isAtLeastO()) {
            return
        }
        // Throws NullPointerException if the system service is unavailable.
        val notificationManager =
            ContextCompat.getSystemService(appContext, NotificationManager::class.java)!!

        // Repeating this call with the same ids does not reset channels; the system keeps their
        // existing importance.
        notificationManager.createNotificationChannels(
            listOf(
                NotificationChannel(
                    CHANNEL_ID_UPDATE,
                    appContext.getString(R.string.channel_update),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    CHANNEL_ID_DEFAULT,
                    appContext.getString(R.string.channel_default),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        )
    }
}
