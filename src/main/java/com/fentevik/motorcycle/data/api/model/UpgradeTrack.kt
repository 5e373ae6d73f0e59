package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Each value matches the SerializedName string on its constant, e.g. PLAY_STORE holds "play-store".
 */
enum class UpgradeTrack constructor(private val value: String) {
    @SerializedName("beta")
    BETA("beta"),
    @SerializedName("production")
    PRODUCTION("production"),
    @SerializedName("play-store")
    PLAY_STORE("play-store");

    fun getValue() = value
}
