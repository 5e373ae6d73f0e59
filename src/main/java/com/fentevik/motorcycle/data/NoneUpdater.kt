package com.fentevik.motorcycle.data

import d9.n_2

/**
 * 不支持更新
 */
class NoneUpdater protected constructor() : Updater(null) {

    override val isAvailable: Boolean
        get() = false

    /**
     * Always an error, matching isAvailable being false for this updater.
     */
    override fun checkUpdate(): n_2<UpdateInfo> {
        return n_2.Q(Exception("不支持检测更新"))
    }

}
