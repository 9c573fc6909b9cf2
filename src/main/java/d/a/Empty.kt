/*
 * Incomplete job state with no handlers: active or new as given, and list() is null.
 */
package d.a

class Empty(private val active: Boolean) : Incomplete {

    override fun isActive(): Boolean = active

    override fun toString(): String = "Empty{${if (active) "Active" else "New"}}"

    override fun list(): NodeList? = null
}
