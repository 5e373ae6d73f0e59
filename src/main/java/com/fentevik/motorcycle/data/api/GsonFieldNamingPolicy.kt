/*
 * A class annotation that chooses the Gson naming policy for that class's own fields.
 */
package com.fentevik.motorcycle.data.api

import com.google.gson.FieldNamingPolicy

/**
 * Runtime retention lets ClassFieldNamingStrategy read this annotation by reflection.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonFieldNamingPolicy(
    val value: FieldNamingPolicy,
)
