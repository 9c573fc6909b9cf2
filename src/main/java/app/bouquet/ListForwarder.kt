/*
 * Forwards each received list, of any element type, to the wrapped callback.
 */
package app.bouquet

class ListForwarder(val callback: (List<*>) -> Unit) : (List<*>) -> Unit {
    override fun invoke(value: List<*>) { callback(value) }
}
