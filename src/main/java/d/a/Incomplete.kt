package d.a

/**
 * State of a job that is not completed yet.
 */
interface Incomplete {
    /** True when the job is active. */
    fun isActive(): Boolean

    /** Its handlers, null when it keeps none. */
    fun list(): NodeList?
}
