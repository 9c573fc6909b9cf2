/*
 * Each setter takes a key and a value. Each getter takes a defaultValue to return when nothing
 * usable is stored, and every call needs a Context to reach the preferences.
 */
package app.prefs

import android.content.Context

/**
 * The preference calls screens and modules make; PreferenceManager implements it.
 */
interface PreferenceStore {
    fun setString(context: Context, key: String, value: String)
    fun setBoolean(context: Context, key: String, value: Boolean)
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean
    fun setLong(context: Context, key: String, value: Long)
    fun getLong(context: Context, key: String, defaultValue: Long): Long
    fun getInt(context: Context, key: String, defaultValue: Int): Int
}
