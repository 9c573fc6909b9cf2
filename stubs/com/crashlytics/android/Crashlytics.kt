// Stand-in for Fabric Crashlytics (com.crashlytics.android), whose backend has been shut down:
// the kit handed to Fabric.with(), holding the core that records non-fatal exceptions.
package com.crashlytics.android

import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Fabric

class Crashlytics {
    @JvmField
    val core = CrashlyticsCore()

    companion object {
        /** Null until Fabric.with(context, Crashlytics()) has run. */
        @JvmStatic
        fun getInstance(): Crashlytics? = Fabric.getKit(Crashlytics::class.java)
    }
}
