package com.fentevik.motorcycle.data.api.model

import app.util2.LocalDates

import w4.c_2

import java.util.Date

class WebMileageData(
    @c_2("title")
    private val label: String = "",
    @c_2("mileage")
    private val value: Float = 0f,
    @c_2("ml")
    private val total: Float = 0f,
    @c_2("ts")
    private val timestamp: Date = LocalDates.getEpoch()
) : IMileageData {
    override fun getLabel() = label
    override fun getValue() = value
    /**
     * getMileage returns total, not value; value is what getValue returns.
     */
    override fun getMileage() = total
    override fun getDate() = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebMileageData) return false

        if (label != other.label) return false
        // Float.compareTo rather than == makes NaN equal to NaN and 0.0f differ from -0.0f, which
        // matches Float.hashCode in hashCode.
        if (value.compareTo(other.value) != 0) return false
        if (total.compareTo(other.total) != 0) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebMileageData(label=$label, value=$value, total=$total, timestamp=$timestamp)"
    }
}
