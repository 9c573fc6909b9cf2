package d.a

/**
 * Markers of the event loops.
 */
class EventLoopMarkers private constructor() {
    companion object {
        /** The task queue of a loop shut down while it held none. */
        @JvmField val CLOSED_EMPTY: Any = object {
            override fun toString(): String = "CLOSED_EMPTY"
        }
    }
}
