package d.a

object b_2 : v0 {

    /**
     * Object whose string form is always "Active".
     */
    override fun toString(): String = "Active"
}
