/*
 * Exercises JobScheduler's queue with real threads. In the first test a gate job waits on a latch
 * while three more jobs are queued, so once released they run from highest priority to lowest. In
 * the second, a SendReportsJob whose first upload is dropped runs again after its interval until
 * the stored report is gone. waitFor polls every 20 ms for up to 5 s and does not fail on timeout,
 * so the assertions that follow report it.
 */
package app.job.queue

import app.job.DefaultJobCreator
import app.job.JobCreator
import app.job.JobInfo
import app.job.JobRunner
import app.job.SendReportsJob
import com.sdk.app.JobScheduler
import com.sdk.app.JobStore
import com.sdk.app.model.CrashReport
import com.sdk.app.network.HttpUtils
import com.sdk.app.network.ReportServer
import com.sdk.app.persistence.JobStorage
import com.sdk.app.persistence.ModelStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class JobRunnableTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun higherPriorityRunsFirst() {
        val ran = CopyOnWriteArrayList<String>()
        val gate = CountDownLatch(1)
        // The creator returns a runner that records its tag. The "gate" runner first blocks on the
        // latch.
        val scheduler = JobScheduler(JobCreator { tag ->
            JobRunner { _, _ -> if (tag == "gate") gate.await(); ran += tag; 0 }
        })
        scheduler.schedule(JobInfo("gate"))
        for ((tag, priority) in listOf("low" to 1, "high" to 5, "mid" to 4)) {
            scheduler.schedule(JobInfo(tag).apply { this.priority = priority })
        }
        // Gives the scheduler time to take the gate job and queue the other three before the latch
        // opens.
        Thread.sleep(200)
        gate.countDown()

        waitFor { ran.size == 4 }
        // Priorities 5, 4 and 1 give high, mid, low, whatever order they were scheduled in.
        assertEquals(listOf("gate", "high", "mid", "low"), ran)
    }

    @Test
    fun jobAskingToBeRescheduledRunsAgain() {
        val server = ReportServer()
        System.setProperty(HttpUtils.REPORT_URL, server.start())
        val models = ModelStore()
        models.save(CrashReport("crash"))
        val scheduler = JobScheduler(DefaultJobCreator(JobStore(models), JobStorage(), null))

        server.dropNext()
        // The first upload is dropped, so the job asks to be rescheduled. A 100 ms interval keeps
        // the second run well inside the 5 s wait.
        scheduler.schedule(SendReportsJob.buildInfo().apply { intervalMillis = 100 })

        waitFor { models.loadAll(CrashReport::class.java).isEmpty() }
        server.shutdown()
        // The report was posted twice: once on the dropped connection and once accepted.
        assertEquals(listOf("crash", "crash"), server.received)
        assertEquals(0, models.loadAll(CrashReport::class.java).size)
    }
}
