/*
 * Makes Retrofit convert Boolean parameters that it turns into strings into the integer text given
 * by BooleanIntUtils.toInt.
 */
package com.fentevik.motorcycle.data.api

import retrofit2.Converter
import retrofit2.Retrofit
import app.util2.BooleanIntUtils
import java.lang.reflect.Type

class BoolConverterFactory : Converter.Factory() {

  override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
    // Covers both primitive and boxed Boolean. Returning null for any other type lets Retrofit
    // fall back to its other converters.
    return when (type) {
      Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> BoolConverter
      else -> null
    }
  }

  private object BoolConverter : Converter<Boolean, String> {
    override fun convert(value: Boolean): String = BooleanIntUtils.toInt(value).toString()
  }

  companion object
}
