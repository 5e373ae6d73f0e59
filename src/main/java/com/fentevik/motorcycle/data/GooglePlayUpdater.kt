/*
 * Asks the upgrade repository for the Play Store track and returns its details only when an update
 * is required. Otherwise, or on any error, it returns a link to this package's store page.
 */
package com.fentevik.motorcycle.data

import android.content.Context
import app.util.LogUtil
import app.util2.AndroidUtils
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.UpgradeTrack
import io.reactivex.Single

class GooglePlayUpdater(context: Context) : Updater(context) {

    private val playStoreInfo: UpdateInfo =
        UpdateInfo.createFromPageUrl("https://play.google.com/store/apps/details?id=" + context.packageName)

    override val isAvailable: Boolean
        get() = true

    override fun checkUpdate(): Single<UpdateInfo> {
        return App.component.upgradeRepository.getUpgradeInfo(context.packageName, "android", UpgradeTrack.PLAY_STORE.getValue())
            .map {
                if (it.isDefault()) {
                    return@map playStoreInfo
                }
                // A forced upgrade always counts. Otherwise an update counts only when a minimum
                // version is set and the comparator ranks the installed version name below it; for
                // example, if it ranks 1.2.0 below 1.3.0, should is true.
                val should = if (!it.isForceUpgrade()) !it.getMinVersion().isNullOrEmpty() && UpdateManager.versionNameComparator.compare(
                    AndroidUtils.getVersionName(context), it.getMinVersion()
                ) < 0 // 当前应用版本更新
                else true
                if (!should) {
                    // 当前Play上的版本应用应用可用, 但不需要更新
                    return@map playStoreInfo
                }
                UpdateInfo(
                    0,
                    it.getVersion(),
                    it.getCreateTime(),
                    it.getDescription(),
                    0,
                    "",
                    it.getUrl(),
                    should
                )
            }
            .onErrorReturn { t: Throwable ->
                LogUtil.logWarning("UpdateManager", "checkUpdate: %s", t)
                // Errors are logged and never propagated.
                playStoreInfo
            }
    }

}
