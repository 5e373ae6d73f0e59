package com.fentevik.motorcycle.data.pref

import com.google.gson.reflect.TypeToken

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The anonymous TypeToken subclass keeps List<T>'s element type at runtime, which a plain class
 * literal would lose.
 */
inline fun <reified T> BasePrefManager.getListObject(key: String): List<T>? =
    loadObject<List<T>>(object : TypeToken<List<T>>() {}.type, key)

/**
 * Stores the property as JSON under [key], or under the property name when [key] is null.
 */
inline fun <reified T> BasePrefManager.json(defaultValue: T? = null, key: String? = null): ReadWriteProperty<Any, T?> =
    object : ReadWriteProperty<Any, T?> {
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
            saveObject(T::class.java, key ?: property.name, value)
        }

        // A missing stored value yields defaultValue.
        override fun getValue(thisRef: Any, property: KProperty<*>): T? =
            loadObject<T>(T::class.java, key ?: property.name) ?: defaultValue
    }
