/*
 * Provides property delegates backed by SharedPreferences for String?, Boolean and Long values.
 * Each read goes straight to the preferences, and each write opens an editor and applies it, so
 * the delegate caches nothing. The key is the key argument when one is given, and otherwise the
 * delegated property's name, so renaming such a property changes the stored key.
 */
package app.data.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun SharedPreferences.stringPreference(
    defaultValue: String? = null,
    key: String? = null
): ReadWriteProperty<Any, String?> = object : ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        getString(key ?: property.name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Writing null through putString removes the key, so later reads return defaultValue
        // again.
        edit().putString(key ?: property.name, value).apply()
    }
}

fun SharedPreferences.booleanPreference(
    defaultValue: Boolean,
    key: String? = null
): ReadWriteProperty<Any, Boolean> = object : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        getBoolean(key ?: property.name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getValue already sees the new value.
        edit().putBoolean(key ?: property.name, value).apply()
    }
}

/**
 * With the default of 0, a key that was never written reads as 0L.
 */
fun SharedPreferences.longPreference(
    defaultValue: Long = 0,
    key: String? = null
): ReadWriteProperty<Any, Long> = object : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>) =
                getLong(key ?: property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
            edit().putLong(key ?: property.name, value).apply()
        }
    }
