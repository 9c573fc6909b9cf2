package app.task

/**
 * A task that does nothing.
 */
object NoOpTask : Tagged {

    init {
        // This task never blocks
        val mode = TaskMode.NON_BLOCKING
    }

    /**
     * Has no effect; calling it any number of times changes nothing.
     */
    fun noOp() {
    }
}
