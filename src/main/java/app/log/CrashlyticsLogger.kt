package app.log

import g.e.a.e.b0

class CrashlyticsLogger: ExceptionLogger {

    override fun logException(throwable: Throwable) {
        // Throws rather than silently dropping the throwable when g.e.a.a.o() is null.
        if (g.e.a.a.o() == null) {
            throw IllegalStateException("Crashlytics must be initialized by calling Fabric.with(Context) prior to calling Crashlytics.getInstance()")
        }
        val core: b0 = g.e.a.a.o().g
        // Logs only when core.q is false and b0.b returns true; otherwise the throwable is
        // dropped.
        if (!core.q && b0.b("prior to logging exceptions.")) {
            core.l.a(Thread.currentThread(), throwable)
        }
    }

}
