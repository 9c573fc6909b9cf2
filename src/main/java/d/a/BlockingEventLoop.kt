/*
 * An event loop whose thread() is the thread given at construction.
 */
package d.a

class BlockingEventLoop internal constructor(private val thread: Thread) : EventLoopImplBase() {

    override fun thread(): Thread = thread
}
