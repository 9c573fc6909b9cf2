/*
 * Relays each throwable to the callback, and does nothing when the callback is null.
 */
package app.bouquet

class ThrowableForwarder(val callback: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) { callback?.invoke(value) }
}
