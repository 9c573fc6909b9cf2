package d.a.a

/**
 * Ring buffer of an event loop's unconfined tasks: elements a (size a power of two), head b, tail c.
 */
class c<T> {
    var a: Array<Any?> = arrayOfNulls(16)
    var b = 0
    var c = 0
}
