/*
 * Gson-mapped device expiry notice. Missing keys fall back to empty strings and LocalDates.epoch
 * instead of null.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName
import app.util2.LocalDates
import java.util.Date

data class ExpireMessageData(
  @SerializedName("gid") val deviceId: String = "",
  @SerializedName("title") val deviceName: String = "",
  @SerializedName("regtime") val registerTime: Date = LocalDates.epoch,
  @SerializedName("offtime") val expireTime: Date = LocalDates.epoch
)
