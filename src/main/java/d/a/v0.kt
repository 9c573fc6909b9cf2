package d.a

/**
 * Marker of a job state that is not completed (b_2, the cancel handlers d_2).
 */
interface v0
