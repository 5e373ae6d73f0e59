/*
 * Describes an app update; an instance holding only pageUrl serves as a placeholder.
 */
package com.fentevik.motorcycle.data

/**
 * 应用程序更新信息。
 */
data class UpdateInfo(
    private val versionCode: Int,
    val versionName: String,
    private val updateTime: Long,
    val changeLog: String,
    private val size: Long,
    val apkUrl: String,

    /** 该软件不需要更新版本时的固定页面 */
    val pageUrl: String,

    /** 是否强制更新 */
    val isForce: Boolean,
) {
    companion object {
        fun createFromPageUrl(pageUrl: String): UpdateInfo {
            return UpdateInfo(0, "0", 0, "", 0, "", pageUrl, false)
        }
    }

    /**
     * 是否占位
     */
    fun isPlaceholder(): Boolean {
        // Data-class equality compares all eight fields, private ones included, so any real value
        // breaks the match.
        return this == createFromPageUrl(pageUrl)
    }
}
