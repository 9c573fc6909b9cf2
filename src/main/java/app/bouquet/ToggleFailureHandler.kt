/*
 * Failure callback that toggleChannelInGroup passes; invoke does nothing with the throwable.
 */
package app.bouquet

internal object ToggleFailureHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {

    }
}
