package d.a

/**
 * Base of the dispatchers: the event loops (d0) are dispatchers.
 */
abstract class p_2
