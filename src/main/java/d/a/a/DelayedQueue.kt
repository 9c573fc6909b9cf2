package d.a.a

import java.util.PriorityQueue

/**
 * Delayed queue: its elements in order, the least first.
 */
class DelayedQueue<T : Comparable<T>> {
    private val elements = PriorityQueue<T>()

    @Synchronized fun add(element: T) {
        elements.add(element)
    }

    /** Removes and returns the first element, null when empty. */
    @Synchronized fun removeFirstOrNull(): T? = elements.poll()

    /** The first element, null when empty. */
    @Synchronized fun peek(): T? = elements.peek()
}
