// Stand-in for Fabric (io.fabric.sdk.android), whose service has been shut down: keeps the kits
// handed to with() so that Crashlytics.getInstance() finds them.
package io.fabric.sdk.android

import android.content.Context

object Fabric {
    private val kits = mutableMapOf<Class<*>, Any>()

    @JvmStatic
    fun with(context: Context, vararg kits: Any) {
        kits.forEach { this.kits[it.javaClass] = it }
    }

    @JvmStatic
    fun isInitialized(): Boolean = kits.isNotEmpty()

    @JvmStatic
    fun <T> getKit(kitClass: Class<T>): T? = kitClass.cast(kits[kitClass])
}
