/*
 * Gson model for the user's chosen pressure and mileage units. Either one is null when the JSON
 * leaves it out. Equality treats two nulls as equal, and hashCode maps a null unit to 0 so that it
 * agrees.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

class UserConfigData constructor(
    @SerializedName("tpms_unit")
    private val tpmsUnit: TpmsUnit? = null,
    @SerializedName("mileage_unit")
    private val mileageUnit: MileageUnit? = null
) {
    /**
     * Only the mileage unit has a getter; the pressure unit is reachable only through equality and
     * toString.
     */
    fun getMileageUnit() = mileageUnit

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserConfigData) return false

        if (tpmsUnit != other.tpmsUnit) return false
        if (mileageUnit != other.mileageUnit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tpmsUnit?.hashCode() ?: 0
        result = 31 * result + (mileageUnit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserConfigData(tpmsUnit=$tpmsUnit, mileageUnit=$mileageUnit)"
    }
}
