package d.a

import d.a.a.j_2
import d.a.a.o_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class EventLoopTest {
    private val loop = c(Thread.currentThread())
    private val ran = mutableListOf<Int>()
    private val clock = a1.a

    @After
    fun tearDown() {
        a1.a = clock
    }

    private fun task(n: Int) = object : a0<Unit>() {
        override fun run() { ran += n }
    }

    private fun delayed(at: Long, done: CountDownLatch) = object : e0.a(at) {
        override fun run() = done.countDown()
    }

    @Test
    fun unconfinedQueueRunsInOrderAndGrows() {
        assertFalse(loop.b())
        for (n in 0 until 10) loop.a(task(n))
        repeat(5) { assertTrue(loop.b()) }
        // the tail wraps past the head: the ring buffer doubles
        for (n in 10 until 30) loop.a(task(n))
        while (loop.b()) {}
        assertEquals((0 until 30).toList(), ran)
    }

    @Test
    fun useCountKeepsUnconfinedUsesApart() {
        loop.c(true)
        loop.c(false)
        assertTrue(loop.a())
        loop.a(true)
        assertFalse(loop.a())
        assertFalse(loop.isCompleted)

        // unconfined uses alone never shut the loop down
        val other = c(Thread.currentThread())
        other.c(true)
        other.a(true)
        assertFalse(other.isCompleted)
    }

    @Test
    fun lastReleaseShutsTheLoopDown() {
        val queue = j_2<Runnable>(8, true)
        queue.a(task(1))
        loop._queue = queue
        val done = CountDownLatch(1)
        loop._delayed = o_2<e0.a>().apply { a(delayed(a1.a.a() + 1_000_000, done)) }

        loop.c(false)
        loop.a(false)

        assertTrue(loop.isCompleted)
        assertEquals(listOf(1), ran)
        assertFalse(queue.a(task(2)))
        assertTrue(done.await(5, TimeUnit.SECONDS))

        val empty = c(Thread.currentThread())
        empty.c(false)
        empty.a(false)
        assertSame(f0.b, empty._queue)
    }

    @Test(expected = IllegalStateException::class)
    fun releasePastZeroThrows() {
        loop.c(false)
        loop.a(false)
        loop.a(false)
    }

    @Test
    fun loopRunsOnItsThreadAndTheReplaceableClock() {
        val thread = Thread()
        assertSame(thread, c(thread).d())

        var now = 0L
        a1.a = object : z0 {
            override fun a() = now
        }
        val done = CountDownLatch(1)
        loop._delayed = o_2<e0.a>().apply { a(delayed(100, done)) }
        assertEquals(100, loop.f())
        now = 100
        assertEquals(0, loop.f())
        assertEquals(0, done.count)
    }

    @Test
    fun statesPrintAndHandlersTakeTheCause() {
        assertTrue(c0(true).b())
        assertEquals("Empty{Active}", c0(true).toString())
        assertEquals("Empty{New}", c0(false).toString())
        assertEquals(null, c0(false).d())
        assertEquals("Active", b_2.toString())

        var got: Throwable? = null
        val handler: (Throwable?) -> Unit = object : d_2() {
            override fun a(cause: Throwable?) { got = cause }
        }
        val cause = IllegalStateException()
        handler(cause)
        assertSame(cause, got)
    }
}
