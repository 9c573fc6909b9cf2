/*
 * Use-counted event loop that runs queued unconfined tasks on the caller's thread. Increments and
 * decrements must pair up: when the count returns to zero after any non-unconfined use, the loop
 * closes its task queue, runs the remaining tasks and reschedules its delayed ones.
 */
package d.a

abstract class EventLoop : Dispatcher() {

    /**
     * Unconfined uses count 2^32 each and others 1, so one unconfined use and two others give 2^32
     * + 2.
     */
    private var useCount = 0L
    /**
     * Set by any non-unconfined use and never cleared; only then does a count of zero shut the
     * loop down.
     */
    private var shared = false
    private var unconfinedQueue: d.a.a.ArrayQueue<DispatchedTask<*>>? = null

    internal fun dispatchUnconfined(task: DispatchedTask<*>) {
        val queue = unconfinedQueue ?: d.a.a.ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The size is a power of two, so masking wraps the index: with 16 slots, tail 15 becomes
        // 0.
        queue.tail = (elements.size - 1) and (tail + 1)
        val head = queue.head
        // the ring buffer is full: double it and lay the elements out from the head
        if (queue.tail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // With 16 slots and head 5, slots 5..15 move to 0..10 and slots 0..4 follow, so tail
            // becomes 16.
            val headPart = elements.size - head
            System.arraycopy(elements, head, grown, 0, headPart)
            System.arraycopy(queue.elements, 0, grown, headPart, queue.head)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    internal fun processUnconfinedEvent(): Boolean {
        val queue = this.unconfinedQueue ?: return false
        var task: DispatchedTask<*>? = null
        val head = queue.head
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            task = element as DispatchedTask<*>
        }
        if (task == null) return false

        task.run()
        return true
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shared = true
    }

    internal fun isUnconfinedLoopActive(): Boolean = useCount >= delta(unconfined = true)

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0) return

        if (useCount == 0L) {
            if (shared) {
                // shut the loop down: close its task queue, then drain the delayed tasks
                val loop = this as EventLoopImplBase
                // The calling thread's loop is dropped, and isCompleted makes processNextEvent
                // skip delayed tasks while the queue drains.
                ThreadLocalEventLoop.instance.resetEventLoop()
                loop.isCompleted = true
                assert(loop.isCompleted)
                while (true) {
                    val queue = loop._queue
                    if (queue == null) {
                        // An absent queue becomes CLOSED_EMPTY; a lost race retries the loop.
                        if (!EventLoopImplBase.queueUpdater.compareAndSet(loop, null, EventLoopMarkers.CLOSED_EMPTY)) continue
                    } else if (queue is d.a.a.TaskQueue<*>) {
                        // Bit 61 is set unless bit 61 or 60 already is, retrying while the
                        // compare-and-set fails.
                        var state: Long
                        do {
                            state = queue.`_state$internal`
                        } while ((state and 0x2000000000000000L) == 0L && (state and 0x1000000000000000L) == 0L &&
                                !d.a.a.TaskQueue.stateUpdater.compareAndSet(queue, state, state or 0x2000000000000000L))
                    } else if (queue !== EventLoopMarkers.CLOSED_EMPTY) {
                        // A lone Runnable is moved into a new TaskQueue, swapped in only if _queue
                        // still holds it.
                        val closedQueue = d.a.a.TaskQueue<Runnable>(8, true)
                        closedQueue.addLast(queue as Runnable)
                        if (!EventLoopImplBase.queueUpdater.compareAndSet(loop, queue, closedQueue)) continue
                    }
                    break
                }
                // Spins until processNextEvent() returns a positive value.
                while (loop.processNextEvent() <= 0L) {
                }
                // With the queue drained, the delayed tasks go to reschedule earliest first; with
                // no delayed queue the method returns at once.
                while (true) {
                    val delayed = loop._delayed as d.a.a.DelayedQueue<*>? ?: return
                    val delayedTask = delayed.removeFirstOrNull() as EventLoopImplBase.DelayedTask? ?: break
                    delayedTask.reschedule()
                }
            }
        } else {
            throw IllegalStateException("Extra decrementUseCount")
        }
    }

    private fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L
}
