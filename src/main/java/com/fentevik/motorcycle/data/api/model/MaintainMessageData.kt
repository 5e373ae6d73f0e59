package com.fentevik.motorcycle.data.api.model

import app.util2.LocalDates
import w4.c_2
import java.util.Date

/**
 * Defaults are zero, empty text and LocalDates.epoch, so no field is ever null.
 */
data class MaintainMessageData(
    @c_2("carname") val deviceName: String = "",
    @c_2("nml") val nextMileage: Double = 0.0,
    @c_2("nmt") val time: Date = LocalDates.epoch,
    @c_2("mileage") val mileage: Double = 0.0,
    @c_2("carid") private val deviceId: String = ""
)
