package d.a

abstract class d0 : p_2() {

    private var a_4 = 0L
    private var b = false
    private var c: d.a.a.c<a0<*>>? = null

    internal fun a(task: a0<*>) {
        // The queue is created lazily on the first enqueue.
        val queue = c ?: d.a.a.c<a0<*>>().also { c = it }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // Masking wraps the tail and requires a power-of-two array size: size 16, tail 15 gives 0.
        queue.c = (elements.size - 1) and (tail + 1)
        val head = queue.b
        // the ring buffer is full: double it and lay the elements out from the head
        if (queue.c == head) {
            val size = elements.size
            // Growth copies head to end, then start to head: size 8, head 3 copies 5 then 3
            // elements, new tail 8.
            val grown = arrayOfNulls<Any>(size shl 1)
            val headPart = elements.size - head
            System.arraycopy(elements, head, grown, 0, headPart)
            System.arraycopy(queue.a, 0, grown, headPart, queue.b)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    /**
     * Runs at most one queued task; false when no queue exists or it is empty.
     */
    internal fun b(): Boolean {
        val queue = this.c ?: return false
        var task: a0<*>? = null
        val head = queue.b
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            // The slot is cleared before running so the buffer holds no reference to the task.
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            task = element as a0<*>
        }
        if (task == null) return false

        // The task runs after removal, so it may enqueue more tasks safely.
        task.run()
        return true
    }

    fun c(unconfined: Boolean) {
        // Unconfined uses add 2^32 and others add 1, keeping the two counts in separate halves.
        a_4 += b(unconfined)
        if (!unconfined) b = true
    }

    /**
     * True while at least one unconfined use is counted.
     */
    internal fun a(): Boolean = a_4 >= b(unconfined = true)

    fun a(unconfined: Boolean) {
        a_4 -= b(unconfined)
        // Nothing happens while any use remains counted.
        if (a_4 > 0) return

        if (a_4 == 0L) {
            // Shutdown only happens once a non-unconfined use has been counted.
            if (b) {
                // shut the loop down: close its task queue, then drain the delayed tasks
                val loop = this as e0
                y0.b.b()
                loop.isCompleted = true
                assert(loop.isCompleted)
                while (true) {
                    val queue = loop._queue
                    if (queue == null) {
                        // Each failed compare-and-set restarts the loop with a freshly read queue.
                        if (!e0.d_4.compareAndSet(loop, null, f0.b)) continue
                    } else if (queue is d.a.a.j_2<*>) {
                        var state: Long
                        do {
                            state = queue.`_state$internal`
                        } while ((state and 0x2000000000000000L) == 0L && (state and 0x1000000000000000L) == 0L &&
                                !d.a.a.j_2.f.compareAndSet(queue, state, state or 0x2000000000000000L))
                    } else if (queue !== f0.b) {
                        val closedQueue = d.a.a.j_2<Runnable>(8, true)
                        closedQueue.a(queue as Runnable)
                        if (!e0.d_4.compareAndSet(loop, queue, closedQueue)) continue
                    }
                    break
                }
                // Spins until f() returns a positive value.
                while (loop.f() <= 0L) {
                }
                while (true) {
                    // Returns when there is no delayed queue; breaks once it yields no task.
                    val delayed = loop._delayed as d.a.a.o_2<*>? ?: return
                    val delayedTask = delayed.b() as e0.a? ?: break
                    delayedTask.d()
                }
            }
        } else {
            // More decrements than increments drove the count below zero.
            throw IllegalStateException("Extra decrementUseCount")
        }
    }

    /**
     * Example: one unconfined and two other uses give 2^32 + 2.
     */
    private fun b(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L
}
