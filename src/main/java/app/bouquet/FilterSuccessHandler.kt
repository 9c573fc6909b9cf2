/*
 * Success callback that filterRecent passes for deleting old broadcasts; invoke does nothing.
 */
package app.bouquet

internal object FilterSuccessHandler : (Unit) -> Unit {

    override fun invoke(p1: Unit) {

    }

}
