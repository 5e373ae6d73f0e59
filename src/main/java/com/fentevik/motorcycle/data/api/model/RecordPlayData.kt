/*
 * Gson model for a recorded-stream playback reply that pairs a channel number with RTMP and HTTP
 * addresses. It has value equality over all three fields. Only the channel and RTMP address have
 * getters, but the HTTP address still counts in equals, hashCode and toString.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

class RecordPlayData(
    @SerializedName("chn")
    private val channelId: Int = 0,
    @SerializedName("rtmp")
    private val rtmpUrl: String = "",
    @SerializedName("http")
    private val httpUrl: String = ""
) {
    fun getChannelId() = channelId
    fun getRtmpUrl() = rtmpUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordPlayData) return false

        if (channelId != other.channelId) return false
        if (rtmpUrl != other.rtmpUrl) return false
        if (httpUrl != other.httpUrl) return false

        return true
    }

    /**
     * The fields are mixed in the same order equals compares them, multiplying by 31 at each step,
     * so objects that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = channelId
        result = 31 * result + rtmpUrl.hashCode()
        result = 31 * result + httpUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordPlayData(channelId=$channelId, rtmpUrl=$rtmpUrl, httpUrl=$httpUrl)"
    }
}
