package d.a

class c internal constructor(private val thread: Thread) : e0() {

    /**
     * Always returns the thread given at construction.
     */
    override fun d(): Thread = thread
}
