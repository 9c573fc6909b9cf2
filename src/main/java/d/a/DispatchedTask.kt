package d.a

/**
 * A task an event loop runs, yielding a T.
 */
abstract class DispatchedTask<T> : Runnable
