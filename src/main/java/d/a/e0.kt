package d.a

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Event loop of the thread d(): its task queue `_queue` (null, one Runnable, a d.a.a.j_2 of them, or
 * f0.b once shut down empty) and its delayed queue `_delayed` (a d.a.a.o_2 of e0.a).
 */
abstract class e0 : d0() {
    @Volatile @JvmField var _queue: Any? = null
    @Volatile @JvmField var _delayed: Any? = null
    @Volatile var isCompleted = false

    abstract fun d(): Thread

    /**
     * Runs one event: an unconfined task, else a due delayed task, else a queued task. Returns 0 when
     * one ran, else the ns until the next delayed task is due (Long.MAX_VALUE when none waits).
     * A completed loop runs no delayed task: they are rescheduled.
     */
    fun f(): Long {
        if (b()) return 0L
        @Suppress("UNCHECKED_CAST")
        val delayed = if (isCompleted) null else _delayed as d.a.a.o_2<a>?
        val next = delayed?.c()
        val now = a1.a.a()
        val task = if (next != null && next.a <= now) delayed.b() else g()
        if (task != null) {
            task.run()
            return 0L
        }
        return if (next == null) Long.MAX_VALUE else next.a - now
    }

    private fun g(): Runnable? {
        while (true) {
            val queue = _queue ?: return null
            if (queue is d.a.a.j_2<*>) return queue.b() as Runnable?
            if (queue === f0.b) return null
            if (d_4.compareAndSet(this, queue, null)) return queue as Runnable
        }
    }

    /**
     * A task due at the time a (ns of the time source a1.a).
     */
    abstract class a(@JvmField val a: Long) : Runnable, Comparable<a> {
        override fun compareTo(other: a): Int = a.compareTo(other.a)

        /** Reschedules the task away from its shut-down loop: it runs on a shared thread when due. */
        fun d() {
            e.schedule(this, a - a1.a.a(), TimeUnit.NANOSECONDS)
        }
    }

    companion object {
        @JvmField val d_4: AtomicReferenceFieldUpdater<e0, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(e0::class.java, Any::class.java, "_queue")

        private val e = Executors.newSingleThreadScheduledExecutor { Thread(it, "e0").apply { isDaemon = true } }
    }
}
