/*
 * Reads and writes typed values in the default SharedPreferences for the given context. Each
 * setter opens an editor, puts one value and commits it with apply(). Each getter returns the
 * stored value, or defaultValue when the key is absent or the read throws. A thrown exception is
 * passed to exceptionLogger, so that field must be assigned before a read can fail.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager.getDefaultSharedPreferences
import app.log.ExceptionLogger

class PreferenceManager: PreferenceStore {

    /**
     * If a read throws before this is assigned, the catch block itself throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exceptionLogger: ExceptionLogger
    override fun setString(context: Context, key: String, value: String) {
        val sharedPreference: SharedPreferences = getDefaultSharedPreferences(context)
        sharedPreference.edit().apply {
            putString(key, value)
            // apply() updates memory at once and writes to disk in the background, returning no
            // success flag.
            apply()
        }
    }

    override fun setBoolean(context: Context, key: String, value: Boolean) {
        val sharedPreference: SharedPreferences = getDefaultSharedPreferences(context)
        sharedPreference.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    override fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        val sharedPreference: SharedPreferences = getDefaultSharedPreferences(context)
        var value: Boolean = defaultValue
        try {
            // If the key holds another type, for example a string written by setString, this
            // throws ClassCastException and defaultValue is returned.
            value = sharedPreference.getBoolean(key, value)
        } catch (e: Exception) {
            exceptionLogger.logException(e)
        }
        return value
    }

    override fun setLong(context: Context, key: String, value: Long) {
        val sharedPreference: SharedPreferences = getDefaultSharedPreferences(context)
        sharedPreference.edit().apply {
            putLong(key, value)
            apply()
        }
    }

    override fun getLong(context: Context, key: String, defaultValue: Long): Long {
        val sharedPreference: SharedPreferences = getDefaultSharedPreferences(context)
        var value: Long = defaultValue
        try {
            value = sharedPreference.getLong(key, value)
        } catch (e: Exception) {
            exceptionLogger.logException(e)
        }
        return value
    }

    override fun getInt(context: Context, key: String, defaultValue: Int): Int {
        val sharedPreference: SharedPreferences = getDefaultSharedPreferences(context)
        var value: Int = defaultValue
        try {
            // setLong stores a Long, so reading the same key here throws ClassCastException and
            // yields defaultValue.
            value = sharedPreference.getInt(key, value)
        } catch (e: Exception) {
            exceptionLogger.logException(e)
        }
        return value
    }
}
