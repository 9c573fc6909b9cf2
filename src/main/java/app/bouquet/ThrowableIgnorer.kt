/*
 * Singleton error handler that discards every throwable it receives.
 */
package app.bouquet

object ThrowableIgnorer : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {}
}
