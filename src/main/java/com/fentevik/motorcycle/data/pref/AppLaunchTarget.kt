/*
 * Lists the app's launch entries; GlobalPrefManager stores one, defaulting to TRACK.
 */
package com.fentevik.motorcycle.data.pref

/**
 * APK 启动入口
 */
enum class AppLaunchTarget {
    TRACK,
    BUS_FLUTTER,
}
