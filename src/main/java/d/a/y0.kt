package d.a

/**
 * Holds each thread's event loop.
 */
class y0 private constructor() {
    private val a = ThreadLocal<d0?>()

    /** Drops this thread's event loop. */
    fun b() = a.remove()

    companion object {
        @JvmField val b = y0()
    }
}
