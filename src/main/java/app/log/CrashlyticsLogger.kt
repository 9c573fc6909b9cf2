package app.log

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

class CrashlyticsLogger: ExceptionLogger {

    override fun logException(throwable: Throwable) {
        // Throws rather than silently dropping the throwable when Crashlytics.getInstance() is null.
        if (Crashlytics.getInstance() == null) {
            throw IllegalStateException("Crashlytics must be initialized by calling Fabric.with(Context) prior to calling Crashlytics.getInstance()")
        }
        val core: CrashlyticsCore = Crashlytics.getInstance()!!.core
        // Logs only when core.disabled is false and ensureFabricWithCalled returns true; otherwise
        // the throwable is dropped.
        if (!core.disabled && CrashlyticsCore.ensureFabricWithCalled("prior to logging exceptions.")) {
            core.controller.writeNonFatalException(Thread.currentThread(), throwable)
        }
    }

}
