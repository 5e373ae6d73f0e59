/*
 * Gson-mapped alarm report with type, name, time, speed, state, position, heading and optional
 * extra data. additionalText renders that extra data through describe with the app context and the
 * alarm type, recomputed on each read and null when there is none.
 */
package com.fentevik.motorcycle.data.api.model

import appcontext.AppContextProvider
import com.google.gson.annotations.SerializedName
import java.util.Date

data class AlarmReportData(
  @SerializedName("aid") val type: Int,
  @SerializedName("aname") val name: String,
  @SerializedName("etime") val eventTime: Date,
  @SerializedName("speed") val speed: Int,
  @SerializedName("state") val deviceState: Int,
  @SerializedName("lat") val lat: Double,
  @SerializedName("lng") val lng: Double,
  @SerializedName("angle") val angle: Int,
  @SerializedName("additional") val additional: AlarmAdditional?
) {
  /** 不定字样式信息  */
  val additionalText: CharSequence?
    get() = additional?.describe(AppContextProvider.getContext(), type)
}
