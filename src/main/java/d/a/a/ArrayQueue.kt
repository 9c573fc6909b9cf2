package d.a.a

/**
 * Ring buffer of an event loop's unconfined tasks: elements (size a power of two), head, tail.
 */
class ArrayQueue<T> {
    var elements: Array<Any?> = arrayOfNulls(16)
    var head = 0
    var tail = 0
}
