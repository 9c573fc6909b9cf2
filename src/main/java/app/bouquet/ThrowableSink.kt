/*
 * Hands each incoming throwable straight to the wrapped callback, adding nothing.
 */
package app.bouquet

class ThrowableSink(val callback: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) { callback(value) }
}
