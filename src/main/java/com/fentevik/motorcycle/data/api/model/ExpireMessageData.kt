package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName
import app.util2.epoch
import java.util.Date

/**
 * A missing time becomes LocalDates.epoch rather than null, so compare against epoch.
 */
data class ExpireMessageData(
  @SerializedName("gid") val deviceId: String = "",
  @SerializedName("title") val deviceName: String = "",
  @SerializedName("regtime") val registerTime: Date = epoch,
  @SerializedName("offtime") val expireTime: Date = epoch
)
