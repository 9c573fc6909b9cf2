/*
 * Checks that DefaultJobCreator maps each job tag to its runner class and rejects a null, empty or
 * unknown tag with IllegalArgumentException. It also checks the JobInfo built for the init job:
 * its tag, appID extra, persisted flag and priority. Running the init job returns 0 and calls the
 * listener once when appID is present. Without appID it returns 1 and the listener is never
 * called. copy() is checked to leave the original's extras and priority untouched.
 */
package app.job

import android.os.Bundle
import com.sdk.app.AppInitListener
import com.sdk.app.JobStore
import com.sdk.app.persistence.JobStorage
import com.sdk.app.persistence.ModelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultJobCreatorTest {
    /**
     * JUnit builds a new instance for each test, so this count starts at 0 in every test.
     */
    private var inits = 0
    private val listener = object : AppInitListener {
        override fun onInit() { inits++ }
    }
    private val creator = DefaultJobCreator(JobStore(ModelStore()), JobStorage(), listener)

    @Test
    fun createsTheRunnerOfEachKnownTag() {
        assertTrue(creator.createJob("g.p.b.x.g") is AppInitJob)
        assertTrue(creator.createJob("g.p.b.x.b") is SendErrorCodeJob)
        assertTrue(creator.createJob(SendReportsJob.buildInfo().tag) is SendReportsJob)
        assertTrue(creator.createJob("g.p.b.x.a") is CrashReportJob)
    }

    @Test
    fun refusesAMissingOrUnknownTag() {
        for ((tag, message) in listOf(null to "Job tag is not specified", "" to "Job tag is not specified",
                "x.y" to "Unknown Job Type x.y")) {
            // runCatching turns the thrown exception into a value, so each case's type and message
            // can be checked in turn.
            val error = runCatching { creator.createJob(tag) }.exceptionOrNull()
            assertTrue(error is IllegalArgumentException)
            assertEquals(message, error!!.message)
        }
    }

    @Test
    fun initJobCallsTheInitCallback() {
        val info = AppInitJob.buildInfo("app-1")
        assertEquals("g.p.b.x.g", info.tag)
        assertEquals("app-1", info.extras.getString("appID"))
        assertTrue(info.persisted)
        assertEquals(4, info.priority)

        // A null scheduler is passed. The init job's result 0 comes with exactly one listener
        // call.
        assertEquals(0, creator.createJob(info.tag).runJob(info.extras, null))
        assertEquals(1, inits)
    }

    @Test
    fun initJobFailsWithoutAppId() {
        // An empty Bundle has no appID. The job returns 1 and never calls the listener.
        assertEquals(1, creator.createJob("g.p.b.x.g").runJob(Bundle(), null))
        assertEquals(0, inits)
    }

    @Test
    fun copyIsIndependent() {
        val info = AppInitJob.buildInfo("app-1")
        val copy = info.copy()
        copy.extras.putString("appID", "app-2")
        copy.priority = 1

        assertNotSame(info, copy)
        assertEquals("app-1", info.extras.getString("appID"))
        assertEquals(4, info.priority)
        assertEquals("g.p.b.x.g", copy.tag)
    }
}
