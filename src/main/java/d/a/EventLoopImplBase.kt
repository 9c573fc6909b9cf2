package d.a

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Event loop of the thread thread(): its task queue `_queue` (null, one Runnable, a TaskQueue of
 * them, or CLOSED_EMPTY once shut down empty) and its delayed queue `_delayed` (a DelayedQueue of
 * DelayedTask).
 */
abstract class EventLoopImplBase : EventLoop() {
    @Volatile @JvmField var _queue: Any? = null
    @Volatile @JvmField var _delayed: Any? = null
    @Volatile var isCompleted = false

    abstract fun thread(): Thread

    /**
     * Runs one event: an unconfined task, else a due delayed task, else a queued task. Returns 0 when
     * one ran, else the ns until the next delayed task is due (Long.MAX_VALUE when none waits).
     * A completed loop runs no delayed task: they are rescheduled.
     */
    fun processNextEvent(): Long {
        if (processUnconfinedEvent()) return 0L
        @Suppress("UNCHECKED_CAST")
        val delayed = if (isCompleted) null else _delayed as d.a.a.DelayedQueue<DelayedTask>?
        val next = delayed?.peek()
        val now = TimeSources.current.nanoTime()
        val task = if (next != null && next.nanoTime <= now) delayed.removeFirstOrNull() else dequeue()
        if (task != null) {
            task.run()
            return 0L
        }
        return if (next == null) Long.MAX_VALUE else next.nanoTime - now
    }

    private fun dequeue(): Runnable? {
        while (true) {
            val queue = _queue ?: return null
            if (queue is d.a.a.TaskQueue<*>) return queue.removeFirstOrNull() as Runnable?
            if (queue === EventLoopMarkers.CLOSED_EMPTY) return null
            if (queueUpdater.compareAndSet(this, queue, null)) return queue as Runnable
        }
    }

    /**
     * A task due at the time nanoTime (ns of the time source TimeSources.current).
     */
    abstract class DelayedTask(@JvmField val nanoTime: Long) : Runnable, Comparable<DelayedTask> {
        override fun compareTo(other: DelayedTask): Int = nanoTime.compareTo(other.nanoTime)

        /** Reschedules the task away from its shut-down loop: it runs on a shared thread when due. */
        fun reschedule() {
            rescheduler.schedule(this, nanoTime - TimeSources.current.nanoTime(), TimeUnit.NANOSECONDS)
        }
    }

    companion object {
        @JvmField val queueUpdater: AtomicReferenceFieldUpdater<EventLoopImplBase, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(EventLoopImplBase::class.java, Any::class.java, "_queue")

        private val rescheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "e0").apply { isDaemon = true } }
    }
}
