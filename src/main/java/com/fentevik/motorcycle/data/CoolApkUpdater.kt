package com.fentevik.motorcycle.data

import d9.n_2

class CoolApkUpdater protected constructor() : Updater(null) {

    override val isAvailable: Boolean
        get() = false

    override fun checkUpdate(): n_2<UpdateInfo> {
        // Only this package id has a page to point to. Every other package gets an error.
        return if (context.packageName == "com.tgtrack.tg") {
            n_2.f0(UpdateInfo.fromPageUrl("https://www.coolapk.com/apk/202448"))
        } else {
            n_2.Q(Exception("CoolApk中没有当前包"))
        }
    }

}
