package d.a

/**
 * State of a job that is not completed yet.
 */
interface h0 {
    /** True when the job is active. */
    fun b(): Boolean

    /** Its handlers, null when it keeps none. */
    fun d(): t0?
}
