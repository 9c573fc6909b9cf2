/*
 * Failure callback that addReminder passes; invoke does nothing with the throwable.
 */
package app.bouquet

internal object AddFailureHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {

    }

}
