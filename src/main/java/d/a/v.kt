package d.a

/**
 * The system clock as time source.
 */
class v private constructor() : z0 {
    override fun a(): Long = System.nanoTime()

    companion object {
        @JvmField val a: z0 = v()
    }
}
