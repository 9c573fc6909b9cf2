package d.a

/**
 * Also a function of a nullable Throwable, so it can be passed where such a callback is expected.
 */
abstract class d_2 : v0, (Throwable?) -> Unit {
    abstract fun a(cause: Throwable?)

    override fun invoke(cause: Throwable?) = a(cause)
}
