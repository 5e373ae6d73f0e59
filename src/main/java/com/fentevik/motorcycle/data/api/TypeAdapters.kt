/*
 * Builds Gson adapters that store a type as a bare JSON integer.
 */
package com.fentevik.motorcycle.data.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

object TypeAdapters {

  /** 以 Int 读写 [T], 通过 [constructor] 与 [getter] 在两者间转换. */
  fun <T> createIntTypeAdapter(
      constructor: (Int) -> T,
      getter: (T) -> Int,
  ): TypeAdapter<T> = object : TypeAdapter<T>() {
    // A JSON null makes nextInt throw IllegalStateException.
    override fun read(reader: JsonReader): T {
      return constructor(reader.nextInt())
    }

    // A null value is passed straight to getter.
    override fun write(writer: JsonWriter, value: T) {
      writer.value(getter(value))
    }
  }
}
