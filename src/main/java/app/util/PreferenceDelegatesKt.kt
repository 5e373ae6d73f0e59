/*
 * Property delegates that read and write one SharedPreferences entry on every access, keyed by key
 * or, when key is null, by the delegated property's name. For example, var count by
 * prefs.intPreference() stores under "count". Writes use apply, so memory updates at once and disk
 * persistence happens asynchronously.
 */
package app.util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun SharedPreferences.booleanPreference(defaultValue: Boolean = false, key: String? = null) =
    object : ReadWriteProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            getBoolean(key ?: property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            // Each assignment opens its own editor and applies one value, so setting several
            // properties means several separate apply calls.
            edit().putBoolean(key ?: property.name, value).apply()
        }
    }

fun SharedPreferences.intPreference(defaultValue: Int = 0, key: String? = null) =
    object : ReadWriteProperty<Any, Int> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            getInt(key ?: property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            edit().putInt(key ?: property.name, value).apply()
        }
    }

fun SharedPreferences.longPreference(defaultValue: Long = 0, key: String? = null) =
    object : ReadWriteProperty<Any, Long> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Long =
            getLong(key ?: property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
            edit().putLong(key ?: property.name, value).apply()
        }
    }

fun SharedPreferences.stringPreference(defaultValue: String = "", key: String? = null) =
    object : ReadWriteProperty<Any, String> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            getString(key ?: property.name, defaultValue)!!

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            edit().putString(key ?: property.name, value).apply()
        }
    }

fun SharedPreferences.nullableStringPreference(defaultValue: String? = null, key: String? = null) =
    object : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? =
            getString(key ?: property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            // Assigning null removes the entry, so later reads fall back to defaultValue.
            edit().putString(key ?: property.name, value).apply()
        }
    }
