/*
 * A Gson adapter, registered through FACTORY, that reads booleans from loosely typed JSON and
 * writes them as numbers.
 */
package com.fentevik.motorcycle.data.api

import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import app.util2.BooleanIntUtils

/**
 * 读取时兼容 null、字符串、数字与布尔值; 写出时以数字表示.
 */
class BoolTypeAdapter : TypeAdapter<Boolean>() {
  override fun read(reader: JsonReader): Boolean? {
    return when (reader.peek()) {
      JsonToken.NULL -> {
        reader.nextNull()
        null
      }
      JsonToken.STRING -> {
        // parseBoolean is true only for "true" in any letter case, so a string "1" reads as false.
        java.lang.Boolean.parseBoolean(reader.nextString())
      }
      JsonToken.NUMBER -> {
        // Fractional or out-of-range numbers make nextInt throw NumberFormatException.
        BooleanIntUtils.toBoolean(reader.nextInt())
      }
      else -> {
        // Any other token, such as an array or object, makes nextBoolean throw
        // IllegalStateException.
        reader.nextBoolean()
      }
    }
  }

  override fun write(out: JsonWriter, value: Boolean?) {
    if (value == null) {
      out.nullValue()
    } else {
      out.value(BooleanIntUtils.toInt(value))
    }
  }

  companion object {
    /**
     * Matches both boolean and Boolean fields with one shared adapter instance.
     */
    @JvmField
    val FACTORY: TypeAdapterFactory = com.google.gson.internal.bind.TypeAdapters.newFactory(
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaObjectType,
        BoolTypeAdapter(),
    )
  }
}
