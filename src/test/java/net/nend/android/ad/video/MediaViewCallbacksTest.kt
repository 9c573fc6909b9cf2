/*
 * Drives a NendAdNativeMediaView, attached to an activity at 320×180, through its own callbacks.
 * These are the inline player's prepared, completion and error listeners, the click listeners,
 * screen-off and screen-on broadcasts, and onRelease. Time moves only when idle runs the main
 * looper, so progress reports and resizes appear only after idle is given a duration. A second
 * view that is never attached shows which callbacks hold back off screen.
 */
package net.nend.android.ad.video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import net.nend.android.NendAdNativeMediaView
import net.nend.android.NendAdNativeVideo
import net.nend.android.ad.video.NativeAdBase.VideoClickOption
import net.nend.android.internal.ui.activities.FullScreenVideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaViewCallbacksTest {
    private val sink = ReportSink()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = Events()
    /** On screen in the activity, as a caller shows it. */
    private val mediaView = NendAdNativeMediaView(activity).apply {
        setMediaStateListener(events)
        activity.setContentView(this, FrameLayout.LayoutParams(320, 180))
        // the window manager's "shown", which Robolectric doesn't send
        activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        // Runs the layout and visibility work that attaching the view posted.
        idle()
    }

    @After
    fun tearDown() = sink.close()

    private fun video(option: VideoClickOption) = NendAdNativeVideo(activity, NativeAdBase.Builder()
            .setVideoData(NativeAdBase.VideoData("/data/ad.mp4"))
            .setVideoClickOption(option)
            .setAdInfo(TestAdInfo("http://127.0.0.1/click"))).apply { listener = events }

    /**
     * idleFor moves the main looper's clock on by time and runs every task due by then.
     * Duration.ZERO runs only what is already due.
     */
    private fun idle(time: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /**
     * The broadcast reaches the media view's receiver only once the main looper is idled.
     */
    private fun screen(action: String) {
        activity.sendBroadcast(Intent(action))
        idle()
    }

    /**
     * Pops one started intent per call, so a second call returns null unless two intents were
     * started.
     */
    private fun nextStarted(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun inlinePlayerEventsReachTheMediaView() {
        val ad = video(VideoClickOption.FullScreen).apply { seekTime = 2000 }
        mediaView.setMedia(ad)
        val player = VideoPresenter.getVideoView(mediaView)
        shadowOf(player).setDuration(30000)

        // On prepare, the player seeks to the ad's 2000, starts, shows the controls and sends
        // video_view.
        shadowOf(player).onPreparedListener.onPrepared(null)
        assertEquals(2000, player.currentPosition)
        assertTrue(player.isPlaying)
        assertEquals(View.VISIBLE, VideoPresenter.getControllerView(mediaView).visibility)
        assertEquals("event=video_view&app=fr.ralrovik.tv", sink.next())
        idle(Duration.ofSeconds(1))
        // The remaining time matches the duration less the current position: 30000 − 2000 = 28000.
        assertEquals("event=video_progress&app=fr.ralrovik.tv&total=30000&remaining=28000", sink.next())

        shadowOf(player).onCompletionListener.onCompletion(null)
        // The completion reports the full duration, resets seekTime to 0 and stops the player.
        assertEquals("event=video_stop&app=fr.ralrovik.tv&time=30000&completion=true&fullscreen=false", sink.next())
        assertEquals(0, ad.seekTime)
        assertFalse(player.isPlaying)
        shadowOf(player).onErrorListener.onError(null, 1, -1004)
        // The listener's message carries both of onError's numbers, as playback error 1/-1004.
        assertEquals(listOf("start", "complete", "error 1 playback error 1/-1004"), events.seen)
    }

    @Test
    fun clicksOpenFullScreenLandingPageInformationOrReplay() {
        mediaView.setMedia(video(VideoClickOption.FullScreen))
        val player = VideoPresenter.getVideoView(mediaView)
        player.seekTo(3000)
        player.start()

        // Opening full screen saves the player's 3000 ms, pauses it and detaches its listeners.
        // This is why the completion below adds no event.
        FullScreenClickListener(mediaView).onClick(mediaView)
        assertEquals(FullScreenVideoActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(3000, VideoPresenter.getSavedPosition(mediaView))
        assertTrue(mediaView.fullScreenMode)
        assertFalse(player.isPlaying)
        shadowOf(player).onCompletionListener.onCompletion(null) // detached: not heard

        // while full screen is open only the information click is taken
        FullScreenClickListener(mediaView).onClick(mediaView)
        AdClickUrlListener(mediaView).onClick(mediaView)
        ControlClickListener(mediaView).onClick(mediaView)
        InformationClickListener(mediaView).onClick(mediaView)
        // Of the four clicks, only the information click started an intent, so the next call finds
        // none.
        assertEquals(sink.informationUrl, nextStarted()!!.dataString)
        assertNull(nextStarted())

        // Result 1 closes full screen; the listener already sees fullScreenMode as false.
        VideoPresenter.getResultReceiver(mediaView).send(1, null)
        idle()
        AdClickUrlListener(mediaView).onClick(mediaView)
        assertEquals("http://127.0.0.1/click", nextStarted()!!.dataString)
        // With full screen closed, the ad click opens its URL, while the empty click starts
        // nothing.
        EmptyClickListener(mediaView).onClick(mediaView)
        assertNull(nextStarted())
        // replay: from 0, with the player's events heard again
        ControlClickListener(mediaView).onClick(mediaView)
        assertEquals(0, player.currentPosition)
        assertTrue(player.isPlaying)
        assertEquals(listOf("start", "open fullScreen=false", "information", "close fullScreen=false", "click", "start"),
                events.seen)
    }

    @Test
    fun screenOffPausesAndRewindsScreenOnResumes() {
        val ad = video(VideoClickOption.FullScreen).apply { seekTime = 5000 }
        mediaView.setMedia(ad)
        val player = VideoPresenter.getVideoView(mediaView)
        shadowOf(player).onPreparedListener.onPrepared(null)

        // Screen off pauses the player, rewinds it to 0 and drops the ad's seekTime from 5000 to
        // 0. Screen on resumes play.
        screen(Intent.ACTION_SCREEN_OFF)
        assertFalse(player.isPlaying)
        assertEquals(0, player.currentPosition)
        assertEquals(0, ad.seekTime)
        screen(Intent.ACTION_SCREEN_ON)
        assertTrue(player.isPlaying)

        // the controls, sized when play started, follow the view's new size before the next frame
        mediaView.layoutParams = FrameLayout.LayoutParams(200, 100)
        // 100 ms of idle lets the posted resize run.
        idle(Duration.ofMillis(100))
        assertEquals(200, VideoPresenter.getControllerView(mediaView).layoutParams.width)
        assertEquals(100, VideoPresenter.getControllerView(mediaView).layoutParams.height)

        // After onRelease, the video view and the container's children are gone. Clicks that need
        // a player then start nothing.
        PlaybackCallback(mediaView).onRelease()
        assertNull(VideoPresenter.getVideoView(mediaView))
        assertEquals(0, VideoPresenter.getMediaContainer(mediaView).childCount)
        FullScreenClickListener(mediaView).onClick(mediaView)
        ControlClickListener(mediaView).onClick(mediaView)
        assertNull(nextStarted())
    }

    @Test
    fun withoutMediaOrOffScreenTheCallbacksHoldBack() {
        // on screen without media: nothing to pause, rewind or click
        screen(Intent.ACTION_SCREEN_OFF)
        screen(Intent.ACTION_SCREEN_ON)
        FullScreenClickListener(mediaView).onClick(mediaView)
        assertNull(nextStarted())

        // off screen: a completion keeps the seek time, screen changes don't reach it,
        // and a landing-page ad's video click opens the page
        val offScreen = NendAdNativeMediaView(activity)
        offScreen.setMedia(video(VideoClickOption.LP).apply { seekTime = 4000 })
        val player = VideoPresenter.getVideoView(offScreen)
        player.start()
        // This completion leaves seekTime at 4000, unlike the on-screen completion, which resets
        // it.
        shadowOf(player).onCompletionListener.onCompletion(null)
        assertEquals(4000, VideoPresenter.getVideoAd(offScreen).seekTime)
        screen(Intent.ACTION_SCREEN_OFF)
        assertTrue(player.isPlaying)
        FullScreenClickListener(offScreen).onClick(offScreen)
        assertEquals("http://127.0.0.1/click", nextStarted()!!.dataString)
        // The landing-page click pauses the player and leaves fullScreenMode false.
        assertFalse(player.isPlaying)
        assertFalse(offScreen.fullScreenMode)
    }
}
