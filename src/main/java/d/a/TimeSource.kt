package d.a

/**
 * Time source of the event loops.
 */
interface TimeSource {
    /** The current time in ns. */
    fun nanoTime(): Long
}
