/*
 * Wraps an integer of warning bits so it can be parcelled and stored through Gson as a plain JSON
 * number; the nullSafe wrapper handles null before write or read run.
 */
package com.fentevik.motorcycle.util

import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlinx.parcelize.Parcelize

@Parcelize
data class WarningFlags(val flags: Int) : Parcelable {
    companion object {
        @JvmField
        val NONE = WarningFlags(0)
        @JvmField
        val ADAPTER: TypeAdapter<WarningFlags> =
            object: TypeAdapter<WarningFlags>() {
                override fun write(out: JsonWriter, value: WarningFlags?) {
                    out.value(value!!.flags.toLong())
                }

                override fun read(`in`: JsonReader): WarningFlags = WarningFlags(`in`.nextInt())
            }.nullSafe()
    }

    /**
     * True when bit 0x02 is set, e.g. flags 6 gives true and flags 4 gives false.
     */
    fun hasFlag2() = (flags and 0x02) != 0
}
