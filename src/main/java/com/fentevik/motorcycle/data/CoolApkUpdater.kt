/*
 * An update source that reports itself as unavailable. It returns a store page link for one
 * specific package name and an error for any other.
 */
package com.fentevik.motorcycle.data

import io.reactivex.Single

class CoolApkUpdater protected constructor() : Updater(null) {

    override val isAvailable: Boolean
        get() = false

    override fun checkUpdate(): Single<UpdateInfo> {
        return if (context.packageName == "com.tgtrack.tg") {
            Single.just(UpdateInfo.createFromPageUrl("https://www.coolapk.com/apk/202448"))
        } else {
            Single.error(Exception("CoolApk中没有当前包"))
        }
    }

}
