/*
 * Passes every list it is invoked with directly to the stored callback.
 */
package app.bouquet

class ListRelay(val callback: (List<*>) -> Unit) : (List<*>) -> Unit {
    override fun invoke(value: List<*>) { callback(value) }
}
