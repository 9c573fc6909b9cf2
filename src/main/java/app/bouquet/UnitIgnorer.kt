/*
 * Singleton Unit callback that ignores every invocation it receives.
 */
package app.bouquet

object UnitIgnorer : (Unit) -> Unit {
    override fun invoke(value: Unit) {}
}
