/*
 * Wraps an integer bit set of device state, tests single bits and names bit 1 as ACC and bit 2 as
 * GPS. The Gson adapter writes the bare integer and reads it back, and nullSafe maps JSON null to
 * a null value.
 */
package com.fentevik.motorcycle.util

import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceState(val state: Int) : Parcelable {
    /**
     * Each check masks one bit and compares with that bit, e.g. state 3 makes both isAccOn and
     * isGpsOn true while hasFlag16 stays false.
     */
    fun hasFlag1() = (state and 1) == 1

    fun hasFlag2() = (state and 2) == 2
    fun hasFlag64() = (state and 0x40) == 64
    fun hasFlag16() = (state and 0x10) == 16
    fun hasFlag32() = (state and 0x20) == 32

    fun isAccOn() = hasFlag1()
    fun isGpsOn() = hasFlag2()


    companion object {
        @JvmField
        val NONE = DeviceState(0)

        @JvmStatic
        fun fromState(state: Int) = DeviceState(state)

        @JvmField
        val ADAPTER: TypeAdapter<DeviceState> = object: TypeAdapter<DeviceState>() {
            override fun write(out: JsonWriter, value: DeviceState?) {
                out.value(value!!.state.toLong())
            }

            override fun read(`in`: JsonReader): DeviceState = DeviceState(`in`.nextInt())
        }.nullSafe()
    }
}
