/*
 * Hands callers the Firebase Analytics instance from getInstance for the given context.
 */
package app.analytics.firebase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsFactory {

    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
