/*
 * Chooses a Gson naming rule for each field's declaring class. It uses the class's
 * GsonFieldNamingPolicy value first, then LowerCaseFieldNamingStrategy for classes marked
 * ApiMarker, and otherwise the strategy passed in.
 */
package com.fentevik.motorcycle.data.api

import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field
import annotations.ApiMarker

class ClassFieldNamingStrategy(private val defaultStrategy: FieldNamingStrategy) : FieldNamingStrategy {
  override fun translateName(f: Field): String {
    // Inherited fields follow their superclass's annotations, because the lookup is on the class
    // that declares the field.
    var policy: FieldNamingStrategy? = f.declaringClass.getAnnotation(GsonFieldNamingPolicy::class.java)?.value

    if (policy == null) {
      policy = LowerCaseFieldNamingStrategy.INSTANCE.takeIf { f.declaringClass.isAnnotationPresent(ApiMarker::class.java) }
          ?: defaultStrategy
    }

    return policy.translateName(f)
  }
}
