/*
 * Describes one recorded media segment on a channel, read from short JSON keys. It carries start
 * and end times, alarm flag, file size, and media, stream and storage type codes; omitted fields
 * default to zero or LocalDates.epoch.
 */
package com.fentevik.motorcycle.data.api.model

import app.util2.LocalDates
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RecordData(
    @SerializedName("chn") val channelId: Int = 0,
    @SerializedName("st") val startTime: Date = LocalDates.epoch,
    @SerializedName("et") val entTime: Date = LocalDates.epoch,
    @SerializedName("w") private val alarmFlag: Int = 0,
    @SerializedName("av") val mediaType: Int = 0,
    @SerializedName("sm") val streamType: Int = 0,
    @SerializedName("se") val storageType: Int = 0,
    @SerializedName("fs") private val fileSize: Long = 0L
)
{
}
