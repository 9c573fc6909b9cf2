package d.a

/**
 * Markers of the event loops.
 */
class f0 private constructor() {
    companion object {
        /** The task queue of a loop shut down while it held none. */
        @JvmField val b: Any = object {
            override fun toString(): String = "CLOSED_EMPTY"
        }
    }
}
