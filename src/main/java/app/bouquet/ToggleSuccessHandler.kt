/*
 * Success callback that toggleChannelInGroup passes; invoke takes Unit and does nothing.
 */
package app.bouquet

internal object ToggleSuccessHandler : (Unit) -> Unit {

    override fun invoke(p1: Unit) {

    }
}
