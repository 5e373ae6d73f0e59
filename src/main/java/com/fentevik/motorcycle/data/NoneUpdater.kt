/*
 * An update source for builds without update support: it reports itself as unavailable, and every
 * check fails with an error.
 */
package com.fentevik.motorcycle.data

import io.reactivex.Single

/**
 * 不支持更新
 */
class NoneUpdater protected constructor() : Updater(null) {

    override val isAvailable: Boolean
        get() = false

    override fun checkUpdate(): Single<UpdateInfo> {
        return Single.error(Exception("不支持检测更新"))
    }

}
