/*
 * Gson-mapped address lookup result; each field is nullable with a null default, so absent keys
 * stay null.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AddressResult(
    @SerializedName("addr") val address: String? = null,
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("map") val type: String? = null,
    @SerializedName("time") val time: Date? = null
)
