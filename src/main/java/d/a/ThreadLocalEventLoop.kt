package d.a

/**
 * Holds each thread's event loop.
 */
class ThreadLocalEventLoop private constructor() {
    private val eventLoop = ThreadLocal<EventLoop?>()

    /** Drops this thread's event loop. */
    fun resetEventLoop() = eventLoop.remove()

    companion object {
        @JvmField val instance = ThreadLocalEventLoop()
    }
}
