package d.a

/**
 * Marker of a job state that is not completed (Active, the cancel handlers CancelHandler).
 */
interface NotCompleted
