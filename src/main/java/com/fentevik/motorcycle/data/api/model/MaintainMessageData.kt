/*
 * Describes a maintenance reminder for one device, read from short JSON keys. nml fills
 * nextMileage and nmt fills time; missing values default to empty, zero or LocalDates.epoch.
 */
package com.fentevik.motorcycle.data.api.model

import app.util2.LocalDates
import com.google.gson.annotations.SerializedName
import java.util.Date

data class MaintainMessageData(
    @SerializedName("carname") val deviceName: String = "",
    @SerializedName("nml") val nextMileage: Double = 0.0,
    @SerializedName("nmt") val time: Date = LocalDates.epoch,
    @SerializedName("mileage") val mileage: Double = 0.0,
    @SerializedName("carid") private val deviceId: String = ""
)
