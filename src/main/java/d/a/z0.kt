package d.a

/**
 * Time source of the event loops.
 */
interface z0 {
    /** The current time in ns. */
    fun a(): Long
}
