/*
 * Failure callback that filterRecent passes for deleting old broadcasts; invoke does nothing.
 */
package app.bouquet

internal object FilterFailureHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {

    }

}
