/*
 * Singleton that accepts any throwable and takes no action on it.
 */
package app.bouquet

object ThrowableNoOp : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {}
}
