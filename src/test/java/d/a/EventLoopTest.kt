/*
 * Exercises BlockingEventLoop directly on the test thread: its growing ring of unconfined tasks, a
 * use count that keeps unconfined and regular uses apart, a shutdown that drains and closes the
 * queue, and delayed tasks timed by the replaceable TimeSources clock. Tests set the loop's _queue
 * and _delayed fields themselves to control what shutdown and processNextEvent find. Since
 * TimeSources.current is global, the clock saved at construction is put back after each test.
 */
package d.a

import d.a.a.DelayedQueue
import d.a.a.TaskQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class EventLoopTest {
    /**
     * Bound to the test thread, so the loop's events run here synchronously.
     */
    private val loop = BlockingEventLoop(Thread.currentThread())
    private val ran = mutableListOf<Int>()
    /**
     * Saved before any test swaps in its own clock.
     */
    private val clock = TimeSources.current

    @After
    fun tearDown() {
        TimeSources.current = clock
    }

    /**
     * Each task appends its number, so ran records the order in which tasks ran.
     */
    private fun task(n: Int) = object : DispatchedTask<Unit>() {
        override fun run() { ran += n }
    }

    /**
     * DelayedTask takes the absolute nano time at which it falls due.
     */
    private fun delayed(at: Long, done: CountDownLatch) = object : EventLoopImplBase.DelayedTask(at) {
        override fun run() = done.countDown()
    }

    @Test
    fun unconfinedQueueRunsInOrderAndGrows() {
        // An empty unconfined queue reports that there was nothing to run.
        assertFalse(loop.processUnconfinedEvent())
        for (n in 0 until 10) loop.dispatchUnconfined(task(n))
        // Five taken out leaves five still queued, so the next twenty wrap around behind them.
        repeat(5) { assertTrue(loop.processUnconfinedEvent()) }
        // the tail wraps past the head: the ring buffer doubles
        for (n in 10 until 30) loop.dispatchUnconfined(task(n))
        while (loop.processUnconfinedEvent()) {}
        assertEquals((0 until 30).toList(), ran)
    }

    @Test
    fun useCountKeepsUnconfinedUsesApart() {
        loop.incrementUseCount(true)
        loop.incrementUseCount(false)
        // With both kinds of use held, the unconfined loop counts as active.
        assertTrue(loop.isUnconfinedLoopActive())
        loop.decrementUseCount(true)
        // Releasing the unconfined use leaves the regular one, so the loop is neither active for
        // unconfined work nor completed.
        assertFalse(loop.isUnconfinedLoopActive())
        assertFalse(loop.isCompleted)

        // unconfined uses alone never shut the loop down
        val other = BlockingEventLoop(Thread.currentThread())
        other.incrementUseCount(true)
        other.decrementUseCount(true)
        assertFalse(other.isCompleted)
    }

    @Test
    fun lastReleaseShutsTheLoopDown() {
        val queue = TaskQueue<Runnable>(8, true)
        queue.addLast(task(1))
        loop._queue = queue
        val done = CountDownLatch(1)
        loop._delayed = DelayedQueue<EventLoopImplBase.DelayedTask>().apply { add(delayed(TimeSources.current.nanoTime() + 1_000_000, done)) }

        loop.incrementUseCount(false)
        // Releasing the last regular use shuts the loop down: the queued task runs, the queue
        // refuses later adds, and the delayed task, due 1 ms later, still runs within five
        // seconds.
        loop.decrementUseCount(false)

        assertTrue(loop.isCompleted)
        assertEquals(listOf(1), ran)
        assertFalse(queue.addLast(task(2)))
        assertTrue(done.await(5, TimeUnit.SECONDS))

        val empty = BlockingEventLoop(Thread.currentThread())
        empty.incrementUseCount(false)
        empty.decrementUseCount(false)
        // With nothing queued, shutdown leaves the CLOSED_EMPTY marker in _queue.
        assertSame(EventLoopMarkers.CLOSED_EMPTY, empty._queue)
    }

    @Test(expected = IllegalStateException::class)
    fun releasePastZeroThrows() {
        loop.incrementUseCount(false)
        loop.decrementUseCount(false)
        // The second release would take the count below zero, which must throw
        // IllegalStateException.
        loop.decrementUseCount(false)
    }

    @Test
    fun loopRunsOnItsThreadAndTheReplaceableClock() {
        val thread = Thread()
        assertSame(thread, BlockingEventLoop(thread).thread())

        // The TimeSource reads this captured variable, so the test moves time by assigning it.
        var now = 0L
        TimeSources.current = object : TimeSource {
            override fun nanoTime() = now
        }
        val done = CountDownLatch(1)
        loop._delayed = DelayedQueue<EventLoopImplBase.DelayedTask>().apply { add(delayed(100, done)) }
        // With the clock at 0 and the task due at 100, processNextEvent runs nothing and returns
        // the 100 ns left to wait.
        assertEquals(100, loop.processNextEvent())
        now = 100
        // At 100 the task is due: it runs, the latch reaches 0 and no wait is returned.
        assertEquals(0, loop.processNextEvent())
        assertEquals(0, done.count)
    }

    @Test
    fun statesPrintAndHandlersTakeTheCause() {
        assertTrue(Empty(true).isActive())
        assertEquals("Empty{Active}", Empty(true).toString())
        assertEquals("Empty{New}", Empty(false).toString())
        assertEquals(null, Empty(false).list())
        assertEquals("Active", Active.toString())

        var got: Throwable? = null
        // A CancelHandler can be called as a (Throwable?) -> Unit, and the call hands its argument
        // to handle unchanged.
        val handler: (Throwable?) -> Unit = object : CancelHandler() {
            override fun handle(cause: Throwable?) { got = cause }
        }
        val cause = IllegalStateException()
        handler(cause)
        assertSame(cause, got)
    }
}
