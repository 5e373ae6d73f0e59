/*
 * Open Gson-mapped link from a device to a fence rule and alarm type, defaulting to null and 0.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

open class BaseFenceBinding(
    @SerializedName("devid") val deviceId: String? = null,
    @SerializedName("type") val alarmType: Int = 0,
    @SerializedName("rule_id") val ruleId: String? = null
)
