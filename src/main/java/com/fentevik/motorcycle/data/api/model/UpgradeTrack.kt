package com.fentevik.motorcycle.data.api.model

import w4.c_2

/**
 * Each value matches the c_2 string on its constant, e.g. PLAY_STORE holds "play-store".
 */
enum class UpgradeTrack constructor(private val value: String) {
    @c_2("beta")
    BETA("beta"),
    @c_2("production")
    PRODUCTION("production"),
    @c_2("play-store")
    PLAY_STORE("play-store");

    fun getValue() = value
}
