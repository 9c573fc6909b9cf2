/*
 * Drives VastAdParser with VAST XML and JSON replies, checking which ones become an AdResponse, a
 * creative, a queued child request or null. VAST wrappers and additionalData creatives give no ad
 * themselves. Instead they append a child AdRequest to childRequests, with redirectCount raised by
 * one and the parent's trackers carried along. The child's reply is later parsed with that child
 * so the carried data merges into the ad. A missing required field gives null and logs an "Ad
 * error" line under AdLogger.TAG naming the banner, slot and request URL; errors() collects these
 * lines.
 */
package ads.vast

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class VastAdParserTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Slot 42 appears in the logged errors, and "standard" names the JSON section the banners are
     * read from.
     */
    private val settings = AdSettings(42, "standard")
    private val parser = VastAdParser()

    private fun errors() = ShadowLog.getLogsForTag(AdLogger.TAG).map { it.msg }.filter { it.startsWith("Ad error") }
    private fun parse(json: String, request: AdRequest = AdRequest("http://ads.test/slot")) =
        parser.parseCreative(JSONObject(json), request, settings, context)

    /**
     * The wrapper's impression, midpoint tracker, click tracker and playerId extension are all
     * expected to reappear in the ad built from the child's reply.
     */
    private fun wrapper(tagUri: String) = """<?xml version="1.0" encoding="UTF-8"?>
        <VAST version="3.0"><Ad id="w"><Wrapper>
          <Impression><![CDATA[http://t/wrap-imp]]></Impression>
          <Creatives><Creative><Linear>
            <TrackingEvents><Tracking event="midpoint">http://t/wrap-mid</Tracking></TrackingEvents>
            <VideoClicks><ClickTracking>http://t/wrap-click</ClickTracking></VideoClicks>
          </Linear></Creative></Creatives>
          <Extensions><Extension type="playerId">p1</Extension></Extensions>
          <VASTAdTagURI><![CDATA[$tagUri]]></VASTAdTagURI>
        </Wrapper></Ad></VAST>"""

    /**
     * A 20 second linear video with a click-through and click tracker, a 300 by 250 companion
     * image, and a close delay of 5 given as an extension.
     */
    private val inline = """<VAST version="3.0"><Ad id="i"><InLine>
          <Impression>http://t/imp</Impression>
          <Creatives>
            <Creative id="v1"><Linear>
              <Duration>00:00:20</Duration>
              <VideoClicks><ClickThrough>http://shop</ClickThrough><ClickTracking>http://t/click</ClickTracking></VideoClicks>
              <MediaFiles><MediaFile type="video/mp4">http://cdn/v.mp4</MediaFile></MediaFiles>
            </Linear></Creative>
            <Creative><CompanionAds><Companion id="c1" width="300" height="250">
              <StaticResource creativeType="image/png">http://cdn/end.png</StaticResource>
            </Companion></CompanionAds></Creative>
          </Creatives>
          <Extensions><Extension type="allowCloseDelay">5</Extension></Extensions>
        </InLine></Ad></VAST>"""

    @Test
    fun vastWrapperChainsAChildRequestToAFullscreenVideoWithEndCard() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(inline))
            val request = AdRequest("http://ads.test/slot")
            // Parsing the wrapper yields null; its only effect is the child request queued on the
            // request.
            assertNull(parser.parseResponse(wrapper(server.url("/inline").toString()), request, null, settings, context))

            val child = request.childRequests.single()
            assertEquals(1, child.redirectCount)
            assertEquals("p1", child.playerId)
            val body = OkHttpClient().newCall(okhttp3.Request.Builder().url(child.url).build()).execute().body()!!.string()
            // The child request is passed in, so the data it carries from the wrapper is applied
            // to this reply.
            val response = parser.parseResponse(body, child, null, settings, context) as AdResponse

            val ad = response.banner as InterstitialAd
            assertEquals(1, ad.type)
            assertEquals("http://cdn/v.mp4", ad.video.url)
            assertEquals("p1", ad.playerId)
            assertEquals("http://shop", ad.trackingLink)
            assertEquals(5f, ad.allowCloseDelay)
            // In both the click and impression lists, the wrapper's trackers come before the
            // inline ones.
            assertEquals(listOf("http://t/wrap-click", "http://t/click"), ad.statistics.getTrackers("click").map { it.url })
            // The midpoint of the 00:00:20 Duration is 10 seconds, hence point 10f.
            assertEquals(10f, ad.video.statistics.getTrackers("midpoint").single().point)
            assertEquals(listOf("http://t/wrap-imp", "http://t/imp"), response.trackers.map { it.url })
            // The companion's static image becomes the single landscape image of an image end
            // card.
            assertEquals("http://cdn/end.png", (ad.endCard as InterstitialImageCreative).landscapeImages.single().url)
        }
    }

    @Test
    fun wrapperPastTheRedirectLimitOrBrokenVastGivesNothing() {
        // A request already redirected five times refuses a further wrapper and queues nothing.
        val request = AdRequest("http://ads.test/slot").apply { redirectCount = 5 }
        assertNull(parser.parseResponse(wrapper("http://ads.test/next"), request, null, settings, context))
        assertTrue(request.childRequests.isEmpty())

        // The unclosed tags make the XML unreadable, which gives null rather than an exception.
        assertNull(parser.parseResponse("<VAST><Ad><InLine><Impression>x</Ad>", AdRequest("u"), null, settings, context))
    }

    @Test
    fun jsonReplyGivesTheFormatSectionsBannerElseMediation() {
        // The script stored under "mraid.js" replaces the tag that loads it, so the src tag
        // becomes an inline script holding M().
        val html = parser.parseResponse("""{"mraid.js": "M()", "standard": {"banners": [
            {"type": "html", "id": "h1", "source": "<script src=\"mraid.js\"></script><p>ad</p>"}]}}""",
            AdRequest("u"), null, settings, context) as AdResponse
        assertEquals("<script>M()</script><p>ad</p>", (html.banner as HtmlCreative).html)

        val mediation = """{"mediation": {"networks": [{"name": "netA"}, {"placement": "x"}]}}"""
        // While mediationEnabled is false the result is null. Once it is enabled, only the network
        // entry that has a "name" is kept, since the other has only "placement".
        assertNull((parser.parseResponse(mediation, AdRequest("u"), null, settings, context) as AdResponse).mediationResult)
        settings.mediationEnabled = true
        val result = (parser.parseResponse(mediation, AdRequest("u"), null, settings, context) as AdResponse).mediationResult
        assertEquals(listOf("netA"), result.networks.map { it.getString("name") })

        // Malformed JSON gives null.
        assertNull(parser.parseResponse("{oops", AdRequest("u"), null, settings, context))
    }

    @Test
    fun parseCreativeByType() {
        val image = parse("""{"type": "fullscreen", "id": "f1",
            "portrait": [{"url": "http://p.png", "width": 320, "height": 480}, {"width": 1}]}""") as InterstitialImageCreative
        assertEquals(listOf("http://p.png"), image.portraitImages.map { it.url })

        val cards = parse("""{"type": "promo", "id": "p1", "title": "T", "footerColor": "#FF0000", "play_icon_hd": "http://play.png",
            "cards": [{"cardID": "k1", "trackingLink": "http://a", "image": {"url": "http://i1"}},
                      {"trackingLink": "http://b"}, {"image": {"url": "http://i3"}}]}""") as InterstitialAd
        // Both cards that lack fields the first card has are dropped, leaving only k1.
        assertEquals(listOf("k1"), cards.cards.map { it.id })
        // The card takes its title from the promo's title.
        assertEquals("T", cards.cards[0].title)
        // "#FF0000" is parsed as opaque red in ARGB form.
        assertEquals(0xFFFF0000.toInt(), cards.footerColor)
        assertEquals("http://play.png", cards.playIcon.url)

        val video = parse("""{"type": "promo", "id": "p2", "endcard": {"source": "<b>end</b>"},
            "video": {"url": "http://v.mp4", "duration": 10, "allowClose": false, "allowCloseDelay": 3}}""") as InterstitialAd
        assertEquals("http://v.mp4", video.video.url)
        assertEquals(false, video.allowClose)
        assertEquals(3f, video.allowCloseDelay)
        assertEquals("<b>end</b>", (video.endCard as HtmlCreative).html)

        // A bare creative object, with no format section around it, still yields the HTML banner.
        val response = parser.parseJsonResponse(JSONObject("""{"type": "html", "source": "<p/>"}"""), AdRequest("u"), settings, context) as AdResponse
        assertEquals("<p/>", (response.banner as HtmlCreative).html)
    }

    @Test
    fun creativesWithNothingToShowAreDroppedAndReported() {
        // Each of these gives null. Only the first three log an error, in this order; both
        // rewarded cases add no "Ad error" line.
        assertNull(parse("""{"type": "banner", "id": "b1", "portrait": [{"width": 1}]}"""))
        assertNull(parse("""{"type": "banner", "id": "b2"}"""))
        assertNull(parse("""{"type": "html", "id": "h2"}"""))
        assertNull(parse("""{"type": "rewarded", "source": "<p/>"}"""))
        assertNull(parser.parseJsonResponse(JSONObject("""{"type": "rewarded"}"""), AdRequest("u"), settings, context))
        assertEquals(listOf(
            "Ad error: Required field: No url in image (banner b1, slot 42, http://ads.test/slot)",
            "Ad error: Required field: No images in InterstitialAdImageBanner (banner b2, slot 42, http://ads.test/slot)",
            "Ad error: Required field: Banner with type 'html' has no source field (banner h2, slot 42, http://ads.test/slot)"), errors())
    }

    @Test
    fun additionalDataQueuesAChildRequestUpToTheRedirectLimit() {
        // The parent carries an impression tracker, which the child is expected to inherit.
        val request = AdRequest("http://ads.test/slot").apply { trackers = arrayListOf(AdTracker("impression", "http://imp")) }
        // additionalData returns null and instead queues a child aimed at its url.
        assertNull(parse("""{"type": "additionalData", "id": 7, "url": "http://ads.test/more", "isMidrollPoint": true, "point": -3,
            "allowSeek": true, "allowSkip": false, "allowTrackChange": true,
            "serviceStatistics": [{"type": "view", "url": "http://s"}], "statistics": [{"type": "start", "url": "http://st"}]}""", request))
        val child = request.childRequests.single()
        assertEquals("http://ads.test/more", child.url)
        assertEquals(listOf(1, 7), listOf(child.redirectCount, child.id))
        // Point -3 is rejected and logged as a bad value, leaving point at -1; pointP is 50.
        assertEquals(listOf(-1f, 50f), listOf(child.point, child.pointP))
        assertEquals(listOf(true, false, true), listOf(child.allowSeek, child.allowSkip, child.allowTrackChange))
        assertEquals(listOf("http://imp"), child.trackers.map { it.url })
        // The child holds its own tracker list, so adding to it leaves the parent's list
        // untouched.
        assertNotSame(request.trackers, child.trackers)
        assertEquals(listOf("http://s"), child.serviceTrackers.map { it.url })
        assertEquals(listOf("http://st"), child.statistics.trackers.map { it.url })
        assertTrue(errors().single().startsWith("Ad error: Bad value: Wrong value -3.0 for point"))

        // Without a url, nothing is queued and a "No url" error names Id = 8.
        parse("""{"type": "additionalData", "id": 8}""", request)
        // The child is at redirect count 5, so its own additionalData queues nothing.
        parse("""{"type": "additionalData", "url": "http://ads.test/more"}""", child.apply { redirectCount = 5 })
        assertEquals(1, request.childRequests.size)
        assertTrue(child.childRequests.isEmpty())
        assertTrue(errors().last().startsWith("Ad error: Required field: No url in additionalData Id = 8"))
    }
}
