package d.a.a

import java.util.PriorityQueue

/**
 * Delayed queue: its elements in order, the least first.
 */
class o_2<T : Comparable<T>> {
    private val elements = PriorityQueue<T>()

    @Synchronized fun a(element: T) {
        elements.add(element)
    }

    /** Removes and returns the first element, null when empty. */
    @Synchronized fun b(): T? = elements.poll()

    /** The first element, null when empty. */
    @Synchronized fun c(): T? = elements.peek()
}
