package com.fentevik.motorcycle.data.api.model

import app.util2.LocalDates
import w4.c_2
import java.util.Date

/**
 * Defaults are zero or LocalDates.epoch, so a RecordData built without arguments holds no nulls.
 */
data class RecordData(
    @c_2("chn") val channelId: Int = 0,
    @c_2("st") val startTime: Date = LocalDates.epoch,
    @c_2("et") val entTime: Date = LocalDates.epoch,
    @c_2("w") private val alarmFlag: Int = 0,
    @c_2("av") val mediaType: Int = 0,
    @c_2("sm") val streamType: Int = 0,
    @c_2("se") val storageType: Int = 0,
    @c_2("fs") private val fileSize: Long = 0L
)
{
}
