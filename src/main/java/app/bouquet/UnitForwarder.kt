/*
 * Relays the Unit signal to the callback, and does nothing when the callback is null.
 */
package app.bouquet

class UnitForwarder(val callback: ((Unit) -> Unit)?) : (Unit) -> Unit {
    override fun invoke(value: Unit) { callback?.invoke(value) }
}
