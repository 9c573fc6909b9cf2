package d.a

class c0(private val a_4: Boolean) : h0 {

    override fun b(): Boolean = a_4

    /**
     * Prints Empty{Active} when built with true, otherwise Empty{New}.
     */
    override fun toString(): String = "Empty{${if (a_4) "Active" else "New"}}"

    override fun d(): t0? = null
}
