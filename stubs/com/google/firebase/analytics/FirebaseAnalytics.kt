// Stand-in for Firebase Analytics (not served): one instance per process that keeps every logged event
// (name and parameters) and writes it to the log; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor(val context: Context) {

    /** The events logged so far, oldest first. */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Log.i("FirebaseAnalytics", "$name ${params?.keySet()?.associateWith { params.get(it) } ?: "{}"}")
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance?.takeIf { it.context === context.applicationContext }
                ?: FirebaseAnalytics(context.applicationContext).also { instance = it }
    }
}
