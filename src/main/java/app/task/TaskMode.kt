package app.task

/**
 * Whether a task may block its caller.
 */
enum class TaskMode {
    NON_BLOCKING
}
