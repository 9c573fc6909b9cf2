/*
 * Success callback that cancelReminder passes; invoke takes Unit and does nothing.
 */
package app.bouquet

internal object CancelSuccessHandler : (Unit) -> Unit {

    override fun invoke(p1: Unit) {

    }

}
