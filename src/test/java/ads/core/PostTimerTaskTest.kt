/*
 * Runs PostTimerTask against a local AdServer that records each request line and each decoded form
 * post. The first test checks that only unsent PostQueue entries are posted, that successes are
 * marked sent and removed, and that failures stay queued. The second checks that nothing is sent
 * without an active network. Posting finishes off the test thread, so the tests poll or sleep
 * before asserting.
 */
package ads.core

import ads.core.server.AdServer
import ads.sdk.support.common.SdkSupport
import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PostTimerTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = AdServer(File("stubs/ads/core/server/zones.json"))
    private lateinit var url: String

    @Before
    fun setUp() {
        SdkSupport.init(app)
        // The base address returned by start is suffixed with "events", which the server then logs
        // as POST /events.
        url = server.start(0) + "events"
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun postsEachUnsentEntryAndKeepsTheFailedOnes() {
        val queue = PostQueue()
        // Already marked sent, so this entry must never be posted.
        val done = PostEntry("zone=DemoVideo&event=done").apply { sent = true }
        val good = PostEntry("zone=DemoVideo&event=show")
        // "%zz" is not a valid percent escape, so this body cannot be decoded as a form.
        val bad = PostEntry("zone=%zz")
        queue.entries.addAll(listOf(done, good, bad))
        PostTimerTask(queue, url).run()
        // Sent entries are removed after the responses arrive on another thread, so the test waits
        // for the queue to shrink to the one failure.
        waitFor("the batch") { queue.entries.size == 1 }
        assertTrue(good.sent)
        assertFalse(bad.sent)
        assertEquals(listOf(bad), queue.entries)
        assertEquals(listOf(mapOf("zone" to "DemoVideo", "event" to "show")), server.posts)
        // There are two POST lines but only one decoded post: the malformed entry reaches the
        // server without being accepted, and the done entry is skipped.
        assertEquals(listOf("POST /events", "POST /events"), server.requests)
    }

    @Test
    fun sendsNothingOffline() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val queue = PostQueue()
        queue.entries.add(PostEntry("zone=DemoVideo"))
        PostTimerTask(queue, url).run()
        // A fixed pause gives any stray request time to arrive before the test asserts that none
        // did.
        Thread.sleep(300)
        assertTrue(server.requests.isEmpty())
    }
}
