/*
 * Listens for system download broadcasts. A finished download goes to the update installer only
 * when its id is the one the update manager is tracking. Notification clicks and any other action
 * are only logged.
 */
package com.fentevik.motorcycle.compo

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.LogUtil
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.FileDownloadManager
import com.fentevik.motorcycle.data.UpdateManager

class FileDownloadStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                // A missing id extra falls back to NO_DOWNLOAD_ID, which the check below rejects.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, FileDownloadManager.NO_DOWNLOAD_ID)
                LogUtil.logInfo(TAG, "action_complete %s", downloadId)
                // Every completed download that reaches this receiver is compared with the update
                // manager's current id, so unrelated downloads never trigger an install.
                if (downloadId != FileDownloadManager.NO_DOWNLOAD_ID && App.component.updateManager.downloadId == downloadId) {
                    UpdateManager.tryInstallDownloadedApk(
                        context,
                        App.component.fileDownloadManager,
                        downloadId
                    )
                }
            }
            DownloadManager.ACTION_NOTIFICATION_CLICKED -> {
                val downloadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS)
                LogUtil.logInfo(TAG, "action_click %s", downloadIds?.joinToString())
            }
            else -> {
                LogUtil.logInfo(TAG, "action_other %s", intent.action)
            }
        }
    }

    companion object {
        private const val TAG = "FileDownloadStateReceiver"
    }

}
