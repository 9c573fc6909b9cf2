// Stand-in for Fabric Crashlytics' core (com.crashlytics.android.core), whose backend has been
// shut down: non-fatal exceptions are written to the device log instead of being uploaded.
package com.crashlytics.android.core

import android.util.Log
import io.fabric.sdk.android.Fabric

class CrashlyticsCore {
    @JvmField
    var disabled = false

    @JvmField
    val controller = Controller()

    class Controller {
        fun writeNonFatalException(thread: Thread, throwable: Throwable) {
            Log.e("Crashlytics", "Non-fatal exception on thread " + thread.name, throwable)
        }
    }

    companion object {
        @JvmStatic
        fun ensureFabricWithCalled(message: String): Boolean {
            if (!Fabric.isInitialized()) {
                throw IllegalStateException("Crashlytics must be initialized by calling Fabric.with(Context) $message")
            }
            return true
        }
    }
}
