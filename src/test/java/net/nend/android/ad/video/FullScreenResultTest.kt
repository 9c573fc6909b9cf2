/*
 * Feeds result codes straight into the receivers that a NativeVideoConnector and a
 * NendAdNativeMediaView hand out. It then checks the reports reaching ReportSink, the pages
 * started on the activity, the seek time and the order of listener events. ReportSink hands out
 * reports in arrival order, so tests read and discard the ones they don't check to keep later
 * reads aligned.
 */
package net.nend.android.ad.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import net.nend.android.NendAdNativeMediaView
import net.nend.android.NendAdNativeVideo
import net.nend.android.ad.video.NativeAdBase.VideoClickOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenResultTest {
    /**
     * Created first, so AdServer already points at the local server when the ads below report.
     */
    private val sink = ReportSink()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = Events()

    @After
    fun tearDown() = sink.close()

    /**
     * With video, the ad gets a file path, the full-screen click option and ad info carrying the
     * click URL. Without video, it gets only a fallback ad whose isVideo is false.
     */
    private fun video(withVideo: Boolean = true) = NendAdNativeVideo(activity,
            if (withVideo) NativeAdBase.Builder()
                    .setVideoData(NativeAdBase.VideoData("/data/ad.mp4"))
                    .setVideoClickOption(VideoClickOption.FullScreen)
                    .setAdInfo(TestAdInfo("http://127.0.0.1/click"))
            else NativeAdBase.Builder().setFallbackAd(TestAdInfo("http://127.0.0.1/plain", false)))

    /** As the full-screen player sends it; the receiver handles it on the main thread. */
    private fun ResultReceiver.result(code: Int, data: Bundle? = Bundle()) {
        send(code, data)
        // Drains the main looper so the receiver's handling has finished before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun bundle(vararg pairs: Pair<String, Any>) = Bundle().apply {
        // Ints and Booleans keep their types; any other value is stored as its string.
        pairs.forEach { (k, v) -> when (v) { is Int -> putInt(k, v); is Boolean -> putBoolean(k, v); else -> putString(k, v.toString()) } }
    }

    /**
     * Pops the next started activity, checks that it is a view intent and returns its URL. Returns
     * null when nothing was started.
     */
    private fun nextStartedUrl(): String? = shadowOf(activity).nextStartedActivity?.let {
        assertEquals(Intent.ACTION_VIEW, it.action); it.dataString }

    @Test
    fun connectorHandlesThePlayersResults() {
        val connector = NativeVideoConnector(video()).apply { setMediaStateListener(events) }
        connector.activate(320, 180)
        // Consumes the impression report from activate, so later sink.next() calls see only the
        // results' reports.
        sink.next()
        connector.clickVideo(activity, 1500)
        // Discards the full-screen player's intent, so nextStartedUrl below sees only opened
        // pages.
        shadowOf(activity).nextStartedActivity
        val receiver = connector.fullScreenReceiver

        receiver.result(10)
        // Result 10 restores the media view to the size given to activate.
        assertEquals(320, connector.mediaView.layoutParams.width)
        assertEquals(180, connector.mediaView.layoutParams.height)
        receiver.result(11, bundle("totalMsec" to 30000, "remainingMsec" to 12000))
        assertEquals("event=video_progress&app=fr.ralrovik.tv&total=30000&remaining=12000", sink.next())

        // a click ends the play: the next stop rewinds even without a completion
        receiver.result(2, bundle("click_url" to "http://127.0.0.1/fullscreen-click"))
        assertEquals("http://127.0.0.1/fullscreen-click", nextStartedUrl())
        assertEquals("event=click&app=fr.ralrovik.tv&fullscreen=true", sink.next())
        receiver.result(12, bundle("isCompletion" to false))
        // The stop reports time=1500, the seek time that clickVideo stored. The click before it is
        // why seekTime is then 0.
        assertEquals("event=video_stop&app=fr.ralrovik.tv&time=1500&completion=false&fullscreen=true", sink.next())
        assertEquals(0, connector.seekTime)

        // the ad clicked without a URL opens the ad's own
        receiver.result(3)
        assertEquals("http://127.0.0.1/click", nextStartedUrl())
        assertEquals("event=click&app=fr.ralrovik.tv&fullscreen=true", sink.next())
        receiver.result(13, bundle("errorCode" to 7, "errorMessage" to "decoder"))
        receiver.result(1, null)
        assertFalse(connector.mediaView.fullScreenMode)
        // No click entries appear because this ad has no listener of its own. The open and close
        // callbacks both see fullScreenMode as false.
        assertEquals(listOf("open fullScreen=false", "stop", "error 7 decoder", "close fullScreen=false"), events.seen)
    }

    @Test
    fun connectorStopKeepsThePositionUnlessCompleted() {
        val connector = NativeVideoConnector(video()).apply { setMediaStateListener(events) }
        connector.clickVideo(activity, 1500)
        connector.fullScreenReceiver.result(12, bundle("isCompletion" to false))
        sink.next()
        // A stop without completion keeps the 1500 from clickVideo. One with completion rewinds to
        // 0 and is logged as complete rather than stop.
        assertEquals(1500, connector.seekTime)
        connector.fullScreenReceiver.result(12, bundle("isCompletion" to true))
        sink.next()
        assertEquals(0, connector.seekTime)
        assertEquals(listOf("open fullScreen=false", "stop", "complete"), events.seen)
    }

    @Test
    fun withoutVideoOnlyCloseAndErrorAreHandled() {
        // For an ad without video, the connector ignores the click and progress results: no page
        // is started and no report is sent. The error and close results still reach the listener.
        val connector = NativeVideoConnector(video(withVideo = false)).apply { setMediaStateListener(events) }
        connector.fullScreenReceiver.result(2, bundle("click_url" to "http://127.0.0.1/click"))
        connector.fullScreenReceiver.result(11, bundle("totalMsec" to 1, "remainingMsec" to 1))
        connector.fullScreenReceiver.result(13, bundle("errorCode" to 1, "errorMessage" to "no video"))
        connector.fullScreenReceiver.result(1, null)
        assertNull(nextStartedUrl())

        val mediaView = NendAdNativeMediaView(activity).apply { setMediaStateListener(events) }
        // A media view with no media behaves the same way when its results arrive through a
        // PlaybackResultReceiver on the main looper.
        val receiver = PlaybackResultReceiver(mediaView, android.os.Handler(Looper.getMainLooper()))
        receiver.result(2, bundle("click_url" to "http://127.0.0.1/click"))
        receiver.result(13, bundle("errorCode" to 2, "errorMessage" to "no ad"))
        receiver.result(1, null)
        assertNull(nextStartedUrl())
        // requestCount counts every request the server received, so 0 shows that neither receiver
        // reported anything.
        assertEquals(0, sink.count())
        assertEquals(listOf("error 1 no video", "close fullScreen=false", "error 2 no ad", "close fullScreen=false"), events.seen)
    }

    @Test
    fun mediaViewHandlesThePlayersResults() {
        val mediaView = NendAdNativeMediaView(activity).apply { setMediaStateListener(events) }
        val ad = video().apply { listener = events }
        mediaView.setMedia(ad)
        // The value is set after setMedia. The full-screen click below makes the next stop rewind
        // it to 0.
        ad.seekTime = 4000
        mediaView.fullScreenMode = true
        val receiver = VideoPresenter.getResultReceiver(mediaView)

        receiver.result(11, bundle("totalMsec" to 30000, "remainingMsec" to 12000))
        assertEquals("event=video_progress&app=fr.ralrovik.tv&total=30000&remaining=12000", sink.next())
        // the media container takes the video view's size
        mediaView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY))
        mediaView.layout(0, 0, 320, 180)
        receiver.result(10)
        assertEquals(320 to 180, VideoPresenter.getMediaContainer(mediaView).layoutParams.let { it.width to it.height })

        // the ad click in full screen (its own URL) rewinds on the next stop
        receiver.result(3)
        assertEquals("http://127.0.0.1/click", nextStartedUrl())
        assertEquals("event=click&app=fr.ralrovik.tv&fullscreen=true", sink.next())
        assertTrue(mediaView.clickedInFullScreen)
        receiver.result(12, bundle("isCompletion" to false))
        assertEquals("event=video_stop&app=fr.ralrovik.tv&time=0&completion=false&fullscreen=true", sink.next())
        // The stop clears the flag that the full-screen click set.
        assertFalse(mediaView.clickedInFullScreen)
        assertEquals(0, ad.seekTime)

        receiver.result(2, bundle("click_url" to "http://127.0.0.1/fullscreen-click"))
        assertEquals("http://127.0.0.1/fullscreen-click", nextStartedUrl())
        sink.next()
        receiver.result(1, null)
        assertFalse(mediaView.fullScreenMode)
        // The click entries come from the ad's listener, and stop and close come from the media
        // view's. The close callback already sees fullScreenMode as false.
        assertEquals(listOf("click", "stop", "click", "close fullScreen=false"), events.seen)
    }

    @Test
    fun mediaViewErrorPausesRebuildsOrReports() {
        val mediaView = NendAdNativeMediaView(activity).apply { setMediaStateListener(events) }
        mediaView.setMedia(video())
        val receiver = VideoPresenter.getResultReceiver(mediaView)
        val first = VideoPresenter.getVideoView(mediaView)
        first.start()
        receiver.result(13, bundle("errorCode" to 3, "errorMessage" to "decoder"))
        assertFalse(first.isPlaying)

        PlaybackCallback(mediaView).onRelease()
        assertNull(VideoPresenter.getVideoView(mediaView))
        receiver.result(13, bundle("errorCode" to 3, "errorMessage" to "decoder"))
        // Once onRelease has removed the video view, the next error builds a new one.
        assertNotSame(first, VideoPresenter.getVideoView(mediaView))
        assertNotNull(VideoPresenter.getVideoView(mediaView))
        // Neither error reached the listener; the only event is the start of the first view.
        assertEquals(listOf("start"), events.seen)
    }
}
