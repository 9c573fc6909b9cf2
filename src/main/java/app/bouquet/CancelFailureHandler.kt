/*
 * Failure callback that cancelReminder passes; invoke does nothing with the throwable.
 */
package app.bouquet

internal object CancelFailureHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {

    }

}
