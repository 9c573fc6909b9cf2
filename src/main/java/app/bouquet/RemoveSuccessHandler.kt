/*
 * Success callback that removeReminder passes; invoke takes Unit and does nothing.
 */
package app.bouquet

internal object RemoveSuccessHandler : (Unit) -> Unit {

    override fun invoke(p1: Unit) {

    }

}
