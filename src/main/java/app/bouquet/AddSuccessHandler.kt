/*
 * Success callback that addReminder passes; invoke takes Unit and does nothing.
 */
package app.bouquet

internal object AddSuccessHandler : (Unit) -> Unit {

    override fun invoke(p1: Unit) {

    }

}
