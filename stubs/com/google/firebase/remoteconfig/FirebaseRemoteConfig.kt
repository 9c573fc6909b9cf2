// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which can't be had here:
// values come from the app's XML defaults (a <defaultsMap> of <entry><key/><value/></entry>),
// overlaid by activated fetched values. There is no Firebase backend: a fetch brings what a host
// program (a test, the start command) put in backendValues, by default nothing, so the defaults
// stay in force.
package com.google.firebase.remoteconfig

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = mutableMapOf<String, String>()
    private val fetched = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult<Void>(null)
    }

    fun setDefaults(resourceId: Int) {
        defaults.putAll(readDefaults(resourceId))
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        setDefaults(resourceId)
        return Tasks.forResult<Void>(null)
    }

    /** Fetches what the (absent) backend serves: backendValues, by default none. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        fetched.clear()
        fetched.putAll(backendValues)
        return Tasks.forResult<Void>(null)
    }

    fun fetch(): Task<Void> = fetch(settings.minimumFetchIntervalInSeconds)

    /** Makes the fetched values active; the result tells whether anything changed. */
    fun activate(): Task<Boolean> {
        val changed = active != fetched
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    /** The active value, else the default, else "" (never null). */
    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val values = mutableMapOf<String, String>()
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text.trim()
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) values[key!!] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        parser.close()
        return values
    }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** What the absent backend serves to a fetch; empty unless a host program sets values. */
        @JvmStatic
        val backendValues: MutableMap<String, String> = mutableMapOf()

        /** The instance of the default app, whose context is the running application. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = currentApplication()
            return instance?.takeIf { it.context === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }

        private fun currentApplication(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
