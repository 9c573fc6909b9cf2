package d.a.a

import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicLongFieldUpdater

/**
 * Task queue of an event loop, taken by one consumer. Bit 61 of its state closes it, bit 60 freezes
 * it: either way it takes no more elements.
 */
class TaskQueue<E : Any>(capacity: Int, singleConsumer: Boolean) {
    @Volatile @JvmField var `_state$internal`: Long = 0L
    private val elements = ArrayDeque<E>(capacity)

    /** Adds the element; false when the queue is closed or frozen. */
    fun addLast(element: E): Boolean = synchronized(elements) {
        if (`_state$internal` and 0x3000000000000000L != 0L) return false
        elements.add(element)
    }

    /** Removes and returns the first element, null when empty. */
    fun removeFirstOrNull(): E? = synchronized(elements) { elements.pollFirst() }

    companion object {
        @JvmField val stateUpdater: AtomicLongFieldUpdater<TaskQueue<*>> = AtomicLongFieldUpdater.newUpdater(TaskQueue::class.java, "_state\$internal")
    }
}
