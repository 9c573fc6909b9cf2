/*
 * Callable cancel handler: invoking it passes the cause, possibly null, to handle.
 */
package d.a

abstract class CancelHandler : NotCompleted, (Throwable?) -> Unit {
    abstract fun handle(cause: Throwable?)

    override fun invoke(cause: Throwable?) = handle(cause)
}
