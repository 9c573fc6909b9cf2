/*
 * Checks NativeVideoConnector on its own, against ReportSink and the activity's started intents.
 * It covers what the connector reads from the built ad, the impression on activate, and the
 * full-screen player launch with seek time and result receiver. It also covers landing-page and
 * information clicks, video_view reported once with video_stop reported each time, and an ad
 * holding only a fallback.
 */
package net.nend.android.ad.video

import android.app.Activity
import android.content.Intent
import android.os.ResultReceiver
import net.nend.android.NendAdNativeVideo
import net.nend.android.ad.video.NativeAdBase.VideoClickOption
import net.nend.android.internal.ui.activities.FullScreenVideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeVideoConnectorTest {
    private val sink = ReportSink()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = Events()

    @After
    fun tearDown() = sink.close()

    /**
     * Builds the ad with a video path, the given click option and a click URL. The same Events is
     * hooked to both the ad and the connector, so ad clicks and media state land in one list.
     */
    private fun connector(option: VideoClickOption): NativeVideoConnector {
        val video = NendAdNativeVideo(activity, NativeAdBase.Builder()
                .setVideoData(NativeAdBase.VideoData("/data/ad.mp4"))
                .setVideoClickOption(option)
                .setAdInfo(TestAdInfo("http://127.0.0.1/click")))
        video.listener = events
        return NativeVideoConnector(video).apply { setMediaStateListener(events) }
    }

    @Test
    fun fullScreenClickOpensThePlayerAtTheSeekTime() {
        val connector = connector(VideoClickOption.FullScreen)
        assertEquals("/data/ad.mp4", connector.videoPath)
        assertEquals("http://127.0.0.1/click", connector.clickUrl)

        connector.activate(320, 180)
        // activate sets the minimum width and reports the given size as an impression.
        assertEquals(320, connector.mediaView.minimumWidth)
        assertEquals("event=impression&app=fr.ralrovik.tv&width=320&height=180", sink.next())

        connector.clickVideo(activity, 1500)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenVideoActivity::class.java.name, started.component!!.className)
        assertEquals("/data/ad.mp4", started.getStringExtra(FullScreenVideoActivity.EXTRA_VIDEO_PATH))
        assertEquals(1500, started.getIntExtra(FullScreenVideoActivity.EXTRA_SEEK_TIME, -1))
        // The extra is the connector's own receiver, so the player's results come back to it.
        assertSame(connector.fullScreenReceiver,
                started.getParcelableExtra<ResultReceiver>(FullScreenVideoActivity.EXTRA_RESULT_RECEIVER))
        assertEquals(1500, connector.seekTime)
        // the listener is told before the flag is set
        assertEquals(listOf("open fullScreen=false"), events.seen)
        assertEquals(true, connector.mediaView.fullScreenMode)
    }

    @Test
    fun landingPageClicksAndInformationOpenTheirPages() {
        val connector = connector(VideoClickOption.LP)
        // With the LP option, a video click opens the click URL at once and reports a click that
        // is not full screen. It also drops the 1500 seek time to 0.
        connector.clickVideo(activity, 1500)
        assertView("http://127.0.0.1/click")
        assertEquals("event=click&app=fr.ralrovik.tv&fullscreen=false", sink.next())
        assertEquals(0, connector.seekTime)

        connector.clickAd(activity)
        assertView("http://127.0.0.1/click")
        connector.clickInformation(activity)
        assertView(sink.informationUrl)
        // All three entries come through the ad's NativeAdBase.Listener methods, not the media
        // state listener.
        assertEquals(listOf("click", "click", "information"), events.seen)
    }

    @Test
    fun videoViewIsReportedOnceAndEveryStop() {
        val connector = connector(VideoClickOption.FullScreen)
        connector.sendEventVideoView(activity, 0, false)
        assertEquals("event=video_view&app=fr.ralrovik.tv", sink.next())
        connector.sendEventVideoView(activity, 0, true)
        connector.sendEventVideoStop(activity, 4000, false)
        // The connector's stop report carries time and completion, but no fullscreen field.
        assertEquals("event=video_stop&app=fr.ralrovik.tv&time=4000&completion=false", sink.next())
        // requestCount includes the two reports already read, so 2 shows that the second
        // video_view call sent nothing.
        assertEquals(2, sink.count())
    }

    @Test
    fun adWithoutVideoKeepsOnlyItsFallback() {
        val video = NendAdNativeVideo(activity, NativeAdBase.Builder().setFallbackAd(TestAdInfo("http://127.0.0.1/plain", false)))
        val connector = NativeVideoConnector(video)
        assertNull(connector.videoData)
        assertEquals("http://127.0.0.1/plain", connector.fallbackAdConnector.clickUrl)
    }

    /**
     * Pops the next started intent and checks that it is a view intent for url. The test fails if
     * no intent was started.
     */
    private fun assertView(url: String) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }
}
