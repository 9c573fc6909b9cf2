package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends each event to Firebase Analytics, its params as string extras.
 */
class FirebaseLogger(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsLogger {

    override fun logEvent(eventName: String, eventParams: Map<String, String>?) {
        val bundle = eventParams?.let { params ->
            Bundle().apply { params.forEach { (key, value) -> putString(key, value) } }
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }
}
