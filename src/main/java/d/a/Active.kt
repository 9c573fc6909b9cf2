/*
 * One shared NotCompleted instance whose string form is Active.
 */
package d.a

object Active : NotCompleted {

    override fun toString(): String = "Active"
}
