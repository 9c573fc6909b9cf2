package d.a

/**
 * A task an event loop runs, yielding a T.
 */
abstract class a0<T> : Runnable
