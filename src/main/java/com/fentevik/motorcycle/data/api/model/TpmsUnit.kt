/*
 * Pressure unit that Gson reads from the strings "bar" and "psi".
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

enum class TpmsUnit {
    @SerializedName("bar")
    BAR,
    @SerializedName("psi")
    PSI
}
