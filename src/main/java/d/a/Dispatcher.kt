package d.a

/**
 * Base of the dispatchers: the event loops (EventLoop) are dispatchers.
 */
abstract class Dispatcher
