/*
 * Robolectric tests for the AdManager singleton. They cover loading a media's zone configuration,
 * tracking per-zone availability, polling for changes and launching the activity for each creative
 * type. Each test serves a JSON fixture from its own temp file through a local AdServer, whose URL
 * is written into the SDK preferences. AdManager.instance outlives each test, so tearDown cancels
 * its timers and empties its maps and the listener registry. Listener callbacks are recorded as
 * strings in events, and some appear only after the main looper is idled.
 */
package ads.core

import ads.core.server.AdServer
import ads.sdk.support.common.SdkSupport
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import jp.maio.sdk.android.AdFullscreenActivity
import jp.maio.sdk.android.HtmlBasedAdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files

/**
 * Polls every 20 ms for up to 10 seconds, since the manager's loading finishes asynchronously; on
 * timeout it fails with the given label.
 */
internal fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val manager = AdManager.instance
    /**
     * JUnit makes a new instance per test method, so each test gets and may rewrite its own copy
     * of the fixture.
     */
    private val file = File.createTempFile("zones", ".json")
    private val server = AdServer(file)
    private val events = mutableListOf<String>()
    private val listener = object : AdLoadListener {
        override fun onInitialized() { events += "initialized" }
        override fun onChangedCanShow(zoneEid: String, canShow: Boolean) { events += "$zoneEid=$canShow" }
        override fun onFailed(code: ErrorCode, mediaId: String) { events += "failed $code $mediaId" }
    }
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The fixture is copied rather than served in place, so tests can edit the served JSON
        // mid-run without touching the stub.
        file.writeText(File("stubs/ads/core/server/zones.json").readText())
        // commit writes synchronously, so the server URL is stored before any loadZone call reads
        // the preferences.
        val url = server.start(0)
        RuntimeEnvironment.getApplication().getSharedPreferences(SdkSupport.PREFS, Context.MODE_PRIVATE)
            .edit().putString(SdkSupport.SERVER_URL, url).commit()
        // Mounted storage is the default; one test switches to removed to reach the failure path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // The singleton's timers, zones and listeners would otherwise carry into the next test and
        // fire or answer there; timerStarted is on AdManager itself, so it is reset separately.
        manager.refreshTimer?.cancel(); manager.pollTimer?.cancel()
        manager.refreshTimer = null; manager.pollTimer = null
        AdManager.timerStarted = false
        manager.context = null
        listOf(manager.zoneAvailability, manager.zoneConfigs, manager.adZoneMap, manager.loaders, ListenerRegistry.listeners).forEach { it.clear() }
        server.stop()
        file.delete()
    }

    private fun load(media: String = "DemoMedia"): MediaLoader {
        val handle = manager.loadZone(activity, media, listener)
        // loadZone returns its handle at once; the config and the poll timer appear later, and the
        // tests need both before asserting.
        waitFor("config and timers of $media") { handle.config != null && manager.pollTimer != null }
        return handle
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadZoneKeepsTheConfigurationAndReturnsTheSameHandle() {
        val handle = load()
        assertSame(handle, manager.loadZone(activity, "DemoMedia", listener))
        assertEquals(listOf("DemoVideo", "DemoHtml", "DemoBroken"), handle.config.zones.keys.toList())
        assertEquals(45, manager.getMaxDelay())
        assertEquals("DemoMedia", manager.adZoneMap["DemoHtml"])
        assertTrue(File(handle.config.zones["DemoVideo"]!!.creatives[0].htmlCreatives[0].file).readText().contains("<video"))
        assertEquals("GET /zones?media=DemoMedia&test=0", server.requests[0])
        // initialized is delivered only after the main looper runs, so events is read after idle.
        idle()
        assertEquals("initialized", events[0])
    }

    @Test
    fun unknownMediaLoadsNoZonesAndUnmountedStorageIsReported() {
        // With storage removed and an unknown media, the failure arrives before initialized and no
        // config is kept.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        val handle = manager.loadZone(activity, "Nope", listener)
        waitFor("timers") { manager.pollTimer != null }
        idle()
        assertNull(handle.config)
        assertFalse(manager.hasZone("Nope"))
        assertEquals(listOf("failed UNKNOWN Nope", "initialized"), events)
    }

    @Test
    fun availabilityFollowsTheLoadedCreativesAndClearCache() {
        load()
        assertTrue(manager.isAdReady("DemoVideo"))
        assertTrue(manager.isAdReady("DemoHtml"))
        // one creative is not on the server, the other of a type that can't be shown
        assertFalse(manager.isAdReady("DemoBroken"))
        assertFalse(manager.isAdReady("Nope"))
        // Idles the looper on every poll until all three zones have reported, since availability
        // checks finish in the background.
        waitFor("first check") { idle(); events.count { '=' in it } == 3 }
        assertTrue(events.containsAll(listOf("DemoVideo=true", "DemoHtml=true", "DemoBroken=false")))

        ImageCache.bitmaps["x"] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        manager.clearCache()
        assertTrue(ImageCache.bitmaps.isEmpty())
        assertFalse(File(SdkSupport.getCachePath()).exists())
        assertFalse(manager.isAdReady("DemoVideo"))
        events.clear()
        // Called twice, yet each zone reports at most once. Only changes are sent, so DemoBroken,
        // already false, stays silent, and the second call adds nothing.
        manager.updateAvailability()
        manager.updateAvailability()
        idle()
        assertEquals(listOf("DemoVideo=false", "DemoHtml=false"), events)
    }

    @Test
    fun pollTimerFetchesTheConfigurationAgainOnSchedule() {
        // Shortens the poll interval from 600 to 1 so the scheduled refetch happens within
        // waitFor's ten seconds.
        file.writeText(file.readText().replace("\"intervalSeconds\": 600", "\"intervalSeconds\": 1"))
        load()
        // Renames DemoVideo in the served file after the first load; only a refetch can make
        // DemoLate appear.
        file.writeText(file.readText().replace("\"DemoVideo\": {\"id\": \"DemoVideo\"", "\"DemoLate\": {\"id\": \"DemoLate\""))
        waitFor("the poll") { manager.zoneAvailability["DemoLate"] == "true" }
        idle()
        assertTrue(events.contains("DemoLate=true"))
        // The count is at least 2 rather than exactly 2, because the one-second timer may fire
        // more than once before this check.
        assertTrue(server.requests.count { it.startsWith("GET /zones") } >= 2)
    }

    @Test
    fun showAdStartsTheActivityOfTheCreativeType() {
        load()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        manager.showAd("DemoVideo")
        var intent = app.nextStartedActivity
        assertEquals(AdFullscreenActivity::class.java.name, intent.component!!.className)
        // The flags must equal NEW_TASK alone, not merely include it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertEquals("demo", (intent.getSerializableExtra("media") as MediaInfo).extras["publisher"])
        assertEquals("DemoVideo", (intent.getSerializableExtra("zone") as ZoneEntry).id)
        assertEquals(HtmlCreative.Type.Video, (intent.getSerializableExtra("creative") as HtmlCreative).type)
        // The video creative's intent carries no campaign extra, while the HTML one below does.
        assertFalse(intent.hasExtra("campaign"))

        manager.showAd("DemoHtml")
        intent = app.nextStartedActivity
        assertEquals(HtmlBasedAdActivity::class.java.name, intent.component!!.className)
        assertEquals("c2", (intent.getSerializableExtra("campaign") as AdCreative).id)

        // Unknown and unshowable zones start nothing; nextStartedActivity returns null once no
        // started activity is left.
        manager.showAd("Nope")
        manager.showAd("DemoBroken")
        assertNull(app.nextStartedActivity)
    }
}
