/*
 * Runs SendReportsJob against a local ReportServer whose address is published through the
 * HttpUtils.REPORT_URL system property. Two crash reports are saved before each test. Each test
 * checks the job's result code against the payloads the server received and the reports left in
 * ModelStore. With no failures the result is 0. A refusal without Retry-After also gives 0, and
 * the refused report is kept. A refusal with Retry-After gives 1, and the scheduler later sends
 * the reports again. A dropped connection gives 2.
 */
package app.job

import android.os.Bundle
import com.sdk.app.JobScheduler
import com.sdk.app.JobStore
import com.sdk.app.model.CrashReport
import com.sdk.app.network.HttpUtils
import com.sdk.app.network.ReportServer
import com.sdk.app.persistence.JobStorage
import com.sdk.app.persistence.ModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendReportsJobTest {
    private val server = ReportServer()
    private val models = ModelStore()
    private val store = JobStore(models)
    /**
     * Built with a null init listener. The scheduler is handed to runJob, so the job can put
     * itself back in the queue.
     */
    private val scheduler = JobScheduler(DefaultJobCreator(store, JobStorage(), null))

    @Before
    fun setUp() {
        System.setProperty(HttpUtils.REPORT_URL, server.start())
        models.save(CrashReport("crash-1"))
        models.save(CrashReport("crash-2"))
    }

    @After
    fun tearDown() = server.shutdown()

    private fun run() = SendReportsJob(store).runJob(Bundle(), scheduler)
    private fun stored() = models.loadAll(CrashReport::class.java).map { it.payload }

    @Test
    fun postsEachReportAndDeletesThoseTaken() {
        val info = SendReportsJob.buildInfo()
        assertEquals("g.p.b.x.h", info.tag)
        assertEquals(5, info.priority)

        assertEquals(0, run())
        assertEquals(listOf("crash-1", "crash-2"), server.received)
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun refusalWithoutRetryAfterKeepsTheReportAndGoesOn() {
        // Only the first upload (crash-1) is refused. crash-2 is still posted and deleted, so only
        // crash-1 is left stored.
        server.refuseNext(500, null)
        assertEquals(0, run())
        assertEquals(listOf("crash-1", "crash-2"), server.received)
        assertEquals(listOf("crash-1"), stored())
    }

    @Test
    fun refusalWithRetryAfterReschedulesTheUpload() {
        server.refuseNext(503, "1")
        // The Retry-After refusal stops the run after crash-1, leaving both reports stored.
        assertEquals(1, run())
        assertEquals(listOf("crash-1"), server.received)
        assertEquals(listOf("crash-1", "crash-2"), stored())

        // Polls for up to 5 s while the rescheduled run posts crash-1 again and then crash-2,
        // emptying the store.
        val deadline = System.currentTimeMillis() + 5000
        while (stored().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(listOf("crash-1", "crash-1", "crash-2"), server.received)
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun ioErrorAsksToBeRescheduled() {
        server.dropNext()
        // The dropped connection keeps both reports and the run asks to be rescheduled with 2.
        assertEquals(2, run())
        assertEquals(listOf("crash-1", "crash-2"), stored())
    }
}
