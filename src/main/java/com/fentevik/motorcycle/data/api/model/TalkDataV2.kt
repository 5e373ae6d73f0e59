/*
 * Gson model for a talk-session reply carrying stream and server ids, a presence flag and a
 * WebSocket address from the "ws" key. Gson fills the lateinit fields after the no-arg constructor
 * runs. equals, hashCode and toString read every one of them, so they throw if Gson left any
 * unset.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

class TalkDataV2 constructor() {
    @SerializedName("stream_id")
    private lateinit var streamId: String

    @SerializedName("server_id")
    private lateinit var serverId: String

    @SerializedName("is_present")
    private var isPresent: Boolean = false

    @SerializedName("ws")
    private lateinit var url: String

    /**
     * Throws UninitializedPropertyAccessException when the JSON had no usable "ws" value.
     */
    fun getUrl() = url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalkDataV2) return false

        if (streamId != other.streamId) return false
        if (serverId != other.serverId) return false
        if (isPresent != other.isPresent) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = streamId.hashCode()
        result = 31 * result + serverId.hashCode()
        result = 31 * result + (if (isPresent) 1 else 0)
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "TalkDataV2(streamId=$streamId, serverId=$serverId, isPresent=$isPresent, url=$url)"
    }
}
