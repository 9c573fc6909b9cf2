/*
 * Singleton Unit handler whose invocation does nothing at all.
 */
package app.bouquet

object UnitNoOp : (Unit) -> Unit {
    override fun invoke(value: Unit) { /* no-op */ }
}
