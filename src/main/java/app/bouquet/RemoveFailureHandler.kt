/*
 * Failure callback that removeReminder passes; invoke does nothing with the throwable.
 */
package app.bouquet

internal object RemoveFailureHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {

    }

}
