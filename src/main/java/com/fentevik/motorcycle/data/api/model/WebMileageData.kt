/*
 * Gson model for one labelled mileage entry that implements IMileageData. label and value come
 * straight from "title" and "mileage". The interface's mileage and date properties are served from
 * the "ml" total and "ts" timestamp. Equality covers all four fields.
 */
package com.fentevik.motorcycle.data.api.model

import app.util2.LocalDates

import com.google.gson.annotations.SerializedName

import java.util.Date

class WebMileageData(
    @SerializedName("title")
    override val label: String = "",
    @SerializedName("mileage")
    override val value: Float = 0f,
    @SerializedName("ml")
    private val total: Float = 0f,
    @SerializedName("ts")
    private val timestamp: Date = LocalDates.epoch
) : IMileageData {
    /**
     * mileage returns the "ml" total, not the "mileage" key; that one feeds value.
     */
    override val mileage get() = total
    override val date get() = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebMileageData) return false

        if (label != other.label) return false
        // compareTo orders floats totally, so two NaN values count as equal while 0f and -0f do
        // not. This matches Float.hashCode, which hashes the bit pattern.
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
