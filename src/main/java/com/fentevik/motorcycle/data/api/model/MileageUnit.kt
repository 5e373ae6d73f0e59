/*
 * Distance unit from JSON: "km" maps to KM and "mi" to MILE.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

enum class MileageUnit
{
    @SerializedName("km") KM,
    @SerializedName("mi") MILE
}
