/*
 * Hands each Unit invocation to the wrapped callback without change.
 */
package app.bouquet

class UnitSink(val callback: (Unit) -> Unit) : (Unit) -> Unit {
    override fun invoke(value: Unit) { callback(value) }
}
