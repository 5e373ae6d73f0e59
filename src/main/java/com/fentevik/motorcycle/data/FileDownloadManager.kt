/*
 * Wraps the system download service for files saved under the app's external Downloads directory.
 * enqueueDownload clears any old file of that name and returns a task id. Callers keep that id to
 * read the status or the finished file's Uri, or to cancel the download. Companion helpers check
 * whether the download provider is enabled and open its settings or the downloads list.
 */
package com.fentevik.motorcycle.data

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.core.content.getSystemService
import java.io.File

class FileDownloadManager(private val appContext: Context) {

    /**
     * Looked up on first use; the !! throws if the system returns no DownloadManager.
     */
    val dm by lazy { appContext.getSystemService<DownloadManager>()!! }

    /**
     * This is the same path the request below writes to, so callers can find the file by name.
     */
    fun getExternalFile(fileName: String): File = File(
        appContext.getExternalFilesDir(DESTINATION_DIR_TYPE),
        fileName
    )

    fun getDownloadUri(id: Long): Uri? {
        // A Uri comes back only when the row exists and its status is successful. A null cursor,
        // no row, or a pending, running or failed download all give null.
        return dm.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) {
                if (it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    // 下载成功了
                    return@use Uri.parse(it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)))
                }
            }
            return@use null
        }
    }

    /**
     * @see android.app.DownloadManager.COLUMN_STATUS
     * @return 下载状态, 不存在时为 [STATUS_NO_FOUNDED]
     */
    fun getDownloadStatus(id: Long): Int {
        // A null cursor and a missing row both become STATUS_NO_FOUNDED (-1), which matches no
        // DownloadManager status.
        return dm.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) {
                return@use it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            }
            return@use null
        } ?: STATUS_NO_FOUNDED
    }

    fun removeDownloads(vararg ids: Long): Int {
        // Returns how many downloads the system actually removed.
        return dm.remove(*ids)
    }

    /**
     * @param url 下载地址
     * @param fileName 目标文件名称（存储在外部目录）
     * @param title 下载管理中显示的名称
     * @param description 下载管理中显示的描述
     * @param allowedOverMetered 是否允许流量下载
     * @param visibleInDownloadsUi 是否在下载管理中和状态栏中显示
     * @return 返回任务ID，用于取消 [removeDownloads] 或 获取下载[Uri] [getDownloadUri]
     * @see android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE
     * @see android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED
     */
    fun enqueueDownload(
        url: String,
        fileName: String,
        title: CharSequence? = null,
        description: String? = null,
        allowedOverMetered: Boolean = true,
        visibleInDownloadsUi: Boolean = true
    ): Long {
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setAllowedOverMetered(allowedOverMetered) // 设置是否允许流量下载
        request.setNotificationVisibility(if (visibleInDownloadsUi) DownloadManager.Request.VISIBILITY_VISIBLE else DownloadManager.Request.VISIBILITY_HIDDEN) // 下载界面通知是否显示
        request.setVisibleInDownloadsUi(visibleInDownloadsUi) // 设置是否显示在下载界面
        // 下载存储路径
        val file = getExternalFile(fileName) // 存储在ExternalFilesDir
        // Removes a file left by an earlier download, so old content does not stay at the target
        // path.
        if (file.exists()) { // 先删除已有的文件
            file.delete()
        }
        request.setDestinationInExternalFilesDir(appContext, DESTINATION_DIR_TYPE, fileName)
        request.setTitle(title) // 下载管理中' title
        request.setDescription(description) // 下载管理中' description1
        return dm.enqueue(request)
    }

    companion object {
        /**
         * The "no download" sentinel; FileDownloadStateReceiver uses it as the default id and
         * rejects it.
         */
        const val NO_DOWNLOAD_ID = -1L
        private const val PACKAGE_NAME_DOWNLOADS = "com.android.providers.downloads"
        const val STATUS_NO_FOUNDED: Int = -1

        /**
         * 下载到ExternalFilesDir，遵循APP数据清除机制
         */
        private val DESTINATION_DIR_TYPE = Environment.DIRECTORY_DOWNLOADS

        /**
         * 是否启用已经关闭
         */
        fun isDownloadProviderEnabled(context: Context): Boolean {
            // Disabled, disabled-by-user and disabled-until-used all count as off; the default and
            // enabled states count as on.
            try {
                return when (context.packageManager.getApplicationEnabledSetting(PACKAGE_NAME_DOWNLOADS)) {
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED -> false
                    else -> true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any exception, such as the provider package not being found, is printed and reported
            // as disabled.
            return false
        }

        fun openDownloadSettings(context: Context) {
            try {
                // Opens the provider's app details page so the user can turn it back on; failures
                // are only printed.
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:$PACKAGE_NAME_DOWNLOADS"))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun openDownloadsPage(context: Context) {
            // NEW_TASK lets a non-activity context start the system downloads list.
            context.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

}
