/*
 * Shared test doubles for the video ad tests: a fixed AdInfo, a listener that logs callbacks as
 * strings, and a MockWebServer that receives the ads' reports. ReportSink must be created before
 * any ad reports and closed afterwards, since it sets and then clears AdServer's base URL.
 */
package net.nend.android.ad.video

import net.nend.android.NendAdNativeMediaStateListener
import net.nend.android.NendAdNativeMediaView
import net.nend.android.ad.AdInfo
import net.nend.android.internal.AdServer
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit

/** A plain ad as the SDK's loader would describe it. */
class TestAdInfo(private val clickUrl: String, private val video: Boolean = true) : AdInfo {
    /**
     * Every value is fixed except the click URL and isVideo.
     */
    override fun getCode() = 1
    override fun getImageUrl() = "http://127.0.0.1/image.png"
    override fun getTitleText() = "title"
    override fun getDescription() = "description"
    override fun getIconUrl() = "http://127.0.0.1/icon.png"
    override fun getAdvertiser() = "advertiser"
    override fun isVideo() = video
    override fun getClickType() = AdInfo.AdType.WEBVIEW
    override fun getClickUrl() = clickUrl
    override fun getDuration() = 30
    override fun getHeight() = 180
}

/** Records what the media view and the ad tell their listeners, in order. */
class Events : NendAdNativeMediaStateListener, NativeAdBase.Listener {
    val seen = mutableListOf<String>()
    /**
     * Open and close log fullScreenMode at the moment of the call. This lets tests see whether the
     * flag changed before or after the callback.
     */
    override fun onOpenFullScreen(mediaView: NendAdNativeMediaView) { seen += "open fullScreen=${mediaView.fullScreenMode}" }
    override fun onCloseFullScreen(mediaView: NendAdNativeMediaView) { seen += "close fullScreen=${mediaView.fullScreenMode}" }
    override fun onStartPlay(mediaView: NendAdNativeMediaView) { seen += "start" }
    override fun onStopPlay(mediaView: NendAdNativeMediaView) { seen += "stop" }
    override fun onCompletePlay(mediaView: NendAdNativeMediaView) { seen += "complete" }
    override fun onError(errorCode: Int, errorMessage: String) { seen += "error $errorCode $errorMessage" }
    override fun onClickAd(ad: NativeAdBase) { seen += "click" }
    override fun onClickInformation(ad: NativeAdBase) { seen += "information" }
}

/** The local sink the ad's reports go to (AdServer's base URL points at it). */
class ReportSink : AutoCloseable {
    /**
     * Starts at construction and points AdServer at its root, so ads that report afterwards reach
     * this server.
     */
    private val server = MockWebServer().apply { start(); AdServer.setBaseUrl(url("/").toString()) }
    val informationUrl get() = server.url("/information").toString()

    /** The next report's query, e.g. "event=video_view&app=fr.ralrovik.tv". */
    fun next(): String = server.takeRequest(5, TimeUnit.SECONDS)!!.path.substringAfter("report?")

    /**
     * Counts every request received, including those already read by next.
     */
    fun count() = server.requestCount

    override fun close() {
        // Cleared before shutdown, so later code no longer targets the closed server.
        AdServer.setBaseUrl(null)
        server.shutdown()
    }
}
