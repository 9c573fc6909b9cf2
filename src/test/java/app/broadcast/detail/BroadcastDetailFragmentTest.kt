/*
 * Runs the whole app under Robolectric against a local TvApiServer and a local picture server, and
 * checks the broadcast detail screen end to end. Property initialisers run in declaration order,
 * so images is listening before server is built from dataFile, which writes that port into the
 * picture URLs. setUp aligns Android's clock with the wall clock, points the app at the server,
 * stores every sport and every channel as favourite, then launches the app. Each test fetches a
 * broadcast through BroadcastViewModel and opens it. It then reads views, bitmap widths, shadowed
 * alarms and notifications, and recorded analytics events.
 */
package app.broadcast.detail

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.bouquet.BroadcastViewModel
import app.broadcast.list.BroadcastListFragment
import app.home.ui.HomeFragment
import app.main.fragment.RootFragment
import app.network.di.ServiceProviders
import com.google.android.gms.ads.AdLoader
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import fr.ralrovik.notification.AlarmReceiver
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.BackgroundWork
import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.converter.ChannelConverter
import fr.ralrovik.tv.data.converter.SportConverter
import fr.ralrovik.tv.data.day
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.values
import fr.ralrovik.tv.ui.main.MainActivity
import fr.ralrovik.tv.view.snackbar.ReminderSnackbarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import tvapi.TvApiServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

/**
 * The broadcast detail from the app's start, on the stand-in TV API's data plus 9199 on air now
 * (programme picture 6 px wide, replay), 9198 tomorrow at 10:00 (no programme picture, a sport
 * banner 10 px wide, no subtitle, categories or description) and 9197 tomorrow at 12:00 (no
 * picture at all). Pictures come from a local server whose picture /N.png is N px wide.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastDetailFragmentTest {
    private val rig = DataRig()
    /**
     * Port 0 lets the system pick a free port, which dataFile reads back through address.port.
     */
    private val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val width = exchange.requestURI.path.filter { it.isDigit() }.toInt()
            // Writes a PNG 4 px high with that width into memory, so its length is known for the
            // response header.
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        start()
    }
    private val server = TvApiServer(dataFile()).start()
    /**
     * A getter, so each use takes the shadow of the current AlarmManager.
     */
    private val alarms get() = shadowOf(rig.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Moves Robolectric's clock up to real time, so a broadcast that starts this hour by
        // LocalTime.now() counts as on air to the app.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()))
        // Remote Config's backend value is set to the same address further down, so the app
        // reaches this server whichever of the two it reads.
        ServiceProviders().providePreferenceStore().setString(rig.context, "api_url", server.url)
        // the user follows every sport and channel
        val api = DataRig.tvApi(rig.context)
        io {
            // Sports and channels come from the same API the app uses and are converted as the app
            // converts them; every channel is stored as favourite.
            rig.db.sportDao().insertAll(api.getSports().blockingFirst().sports.map { SportConverter().toSportContent(it) })
            rig.db.channelDao().insertAll(api.getChannels("-1").blockingFirst().channels.map { ChannelConverter().toChannelContent(it).apply { isFavorite = true } })
        }
        FirebaseRemoteConfig.backendValues["api_url"] = server.url
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        activity = launch(rig.context.packageManager.getLaunchIntentForPackage(rig.context.packageName)!!)
    }

    @After
    fun tearDown() {
        // AdLoader.failure and the Remote Config backend values are static, so they are reset here
        // or they would carry into the next test.
        AdLoader.failure = null
        FirebaseRemoteConfig.backendValues.clear()
        server.shutdown()
        images.stop(0)
        rig.close()
    }

    private fun dataFile(): File {
        // Read relative to the working directory, then extended with the extra sport, programmes
        // and broadcasts.
        val data = Gson().fromJson(File("stubs/tvapi/tvdata.json").readText(), JsonObject::class.java)
        // The start of the current hour. At 14:37 the on-air broadcast starts at 14:00 and,
        // lasting 120 minutes, runs until 16:00, so it is already under way whenever the test
        // runs.
        val now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:00"))
        val img = "http://127.0.0.1:${images.address.port}"
        // Sport 98 has an empty logo and a 10 px banner, which becomes the fallback picture for
        // 9198.
        data.getAsJsonArray("sports").add(json("""{"id":98,"name":"Voile","icon":"f434","logo_url":"","banner":"$img/10.png"}"""))
        data.getAsJsonArray("programs").add(json("""{"id":598,"name":"Voile","logo_url":"$img/6.png"}"""))
        data.getAsJsonArray("programs").add(json("""{"id":599,"name":"Magazine","logo_url":""}"""))
        data.getAsJsonArray("broadcasts").apply {
            // The category list holds an empty entry, and the first test expects "Voile, course",
            // so empty entries are dropped; type 2 shows as REDIFFUSION.
            add(json("""{"id":9199,"day":0,"start":"$now","minutes":120,"channel":1,"sport":98,"program":598,"title":"Régate","subtitle":"En mer","description":"Au large.","type":2,"category":["voile","","course"]}"""))
            add(json("""{"id":9198,"day":1,"start":"10:00","minutes":60,"channel":2,"sport":98,"program":599,"title":"Voile","subtitle":"","description":"","type":0,"category":[]}"""))
            // 9197 has no sport, so there is neither a programme picture nor a sport banner to
            // show.
            add(json("""{"id":9197,"day":1,"start":"12:00","minutes":60,"channel":3,"program":599,"title":"Magazine","subtitle":"","description":"","type":1,"category":[]}"""))
        }
        // The temporary file is deleted when the JVM exits.
        return File.createTempFile("tvdata", ".json").apply { writeText(data.toString()); deleteOnExit() }
    }

    private fun json(text: String) = Gson().fromJson(text, JsonObject::class.java)

    /**
     * setup runs the activity through create, start and resume, and idle then runs what it posted
     * to the main looper.
     */
    private fun launch(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    private fun idle() = ShadowLooper.idleMainLooper()

    /** The broadcast [id] of today + [days], as the app fetches it from the TV API and stores it. */
    private fun broadcast(id: Int, days: Int): BroadcastContent {
        // The view model from the activity's factory refetches the given day. The wait also checks
        // the database, so the returned broadcast is stored before a test opens it.
        val model = ViewModelProvider(activity, activity.viewModelFactory).get(BroadcastViewModel::class.java)
        val lists = model.broadcasts.values()
        model.refreshBroadcasts(day(days), 0, 0)
        await { lists.lastOrNull()?.any { it.id == id } == true && io { rig.db.broadcastDao().getAll() }.any { it.id == id } }
        return lists.last().first { it.id == id }
    }

    /**
     * The home tab's root is the RootFragment whose pendingFragment is HomeFragment, and details
     * are pushed on its child stack.
     */
    private fun MainActivity.home(): RootFragment =
        supportFragmentManager.fragments.filterIsInstance<RootFragment>().first { it.pendingFragment is HomeFragment }

    /**
     * Returns the newest detail, or null once back has popped it.
     */
    private fun MainActivity.detail(): BroadcastDetailFragment? =
        home().childFragmentManager.fragments.filterIsInstance<BroadcastDetailFragment>().lastOrNull()

    /** Opens the detail and waits for its loads, such as the bell's stored state, which a tap before it lands would lose. */
    private fun open(broadcast: BroadcastContent, channel: fr.ralrovik.tv.data.content.ChannelContent? = null): BroadcastDetailFragment {
        // track comes before the call and settle after it, so the waited-for loads are the ones
        // the opening starts.
        BackgroundWork.track()
        activity.showBroadcastDetail(broadcast, channel)
        BackgroundWork.settle()
        return activity.detail()!!
    }

    private fun BroadcastDetailFragment.view(id: Int): View = requireView().findViewById(id)
    private fun BroadcastDetailFragment.text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Returns one Boolean per id, in the order the ids are given.
     */
    private fun BroadcastDetailFragment.shown(vararg ids: Int) = ids.map { view(it).visibility == View.VISIBLE }
    /** The width of the picture shown, once Picasso's batch delay (on Android's clock) has passed. */
    private fun BroadcastDetailFragment.pictureWidth(): Int? {
        // Each call moves the clock on, so polling this inside await lets the delay elapse. The
        // result stays null until the ImageView holds a BitmapDrawable.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250))
        return ((view(R.id.broadcast_detail_picture) as ImageView).drawable as? BitmapDrawable)?.bitmap?.width
    }

    private fun BroadcastDetailFragment.ringBell() {
        view(R.id.broadcast_detail_notification).performClick()
        idle()
    }

    private fun BroadcastDetailFragment.back() {
        view(R.id.broadcast_detail_arrow_back).performClick()
        idle()
    }

    /**
     * Keeps events whose name starts with prefix and writes each one as its name plus its
     * parameter values ordered by key, as in broadcast_detail_bell[9198, true]. An event without a
     * bundle gets [].
     */
    private fun events(prefix: String) = FirebaseAnalytics.getInstance(rig.context).events
        .filter { it.first.startsWith(prefix) }
        .map { (name, params) -> name + (params?.keySet()?.sorted()?.map { params.getString(it) } ?: emptyList<String>()) }

    /**
     * Returns the request code of each scheduled alarm's PendingIntent, which the tests compare
     * with the notification ids handed out.
     */
    private fun requestCodes() = alarms.scheduledAlarms.map { shadowOf(it.operation).requestCode }

    @Test
    fun detailShowsTheBroadcastAndItsTitleWhenCollapsedThenBackReturns() {
        val onAir = broadcast(9199, 0)
        // The channel copy carries position 7, so the position row has a value to show.
        val detail = open(onAir, onAir.channelContent!!.copy(position = 7))
        // 9199 is on air, so its prefix is Depuis; type 2 shows as REDIFFUSION, 120 minutes as 2h
        // and channel 1 as TF1. The progress bar shows and the bell is hidden.
        assertEquals(listOf(onAir.startTimeLabel, "Depuis", "Régate", "En mer", "Voile, course", "REDIFFUSION", "2h", "TF1", "7", "Au large."),
            listOf(R.id.broadcast_detail_hour_start, R.id.broadcast_detail_time_gap_prefix, R.id.broadcast_detail_title,
                R.id.broadcast_detail_subtitle, R.id.broadcast_detail_categories, R.id.broadcast_detail_broadcast_type,
                R.id.broadcast_detail_duration, R.id.broadcast_detail_channels, R.id.row_channel_position, R.id.broadcast_detail_desc).map { detail.text(it) })
        assertEquals(listOf(true, true, true, false), detail.shown(R.id.broadcast_detail_progress_duration,
            R.id.broadcast_detail_constraint_channel_position, R.id.broadcast_detail_title_desc, R.id.broadcast_detail_notification))
        assertTrue(detail.text(R.id.broadcast_detail_time_gap).isNotEmpty())
        // Width 6 is the programme's picture.
        await { detail.pictureWidth() == 6 }

        (detail.view(R.id.broadcast_detail_app_bar_layout) as AppBarLayout).setExpanded(false, false)
        idle()
        // Collapsing the app bar without animation brings the title into the toolbar.
        assertEquals(listOf(true), detail.shown(R.id.broadcast_detail_toolbar_title))
        assertEquals("Régate", detail.text(R.id.broadcast_detail_toolbar_title))

        detail.back()
        assertEquals(null, activity.detail())
    }

    @Test
    fun emptyPartsAreHiddenAndThePictureFallsBackToTheSportThenThePlaceholder() {
        val sailing = broadcast(9198, 1)
        // Position null hides the position row. The empty subtitle, categories and description are
        // hidden too, and type 0 shows no label. A broadcast not yet started has no progress bar
        // but keeps its bell.
        var detail = open(sailing, sailing.channelContent!!.copy(position = null))
        assertEquals(listOf(false, false, false, false, false, false, false, true),
            detail.shown(R.id.broadcast_detail_subtitle, R.id.broadcast_detail_categories, R.id.row_divider_three,
                R.id.broadcast_detail_title_desc, R.id.broadcast_detail_broadcast_type, R.id.broadcast_detail_progress_duration,
                R.id.broadcast_detail_constraint_channel_position, R.id.broadcast_detail_notification))
        // Dans marks a broadcast still to come.
        assertEquals("Dans", detail.text(R.id.broadcast_detail_time_gap_prefix))
        // There is no programme picture, so the sport's 10 px banner is shown.
        await { detail.pictureWidth() == 10 }
        detail.back()

        detail = open(broadcast(9197, 1))
        assertEquals(listOf(false), detail.shown(R.id.broadcast_detail_constraint_channel_position))
        // 96 px matches neither served picture, so it comes from the app's placeholder.
        await { detail.pictureWidth() == 96 }
    }

    @Test
    fun bellSetsAReminderWithAnExactAlarmFifteenMinutesBefore() {
        val sailing = broadcast(9198, 1)
        open(sailing).ringBell()
        val detail = activity.detail()!!
        assertTrue(detail.view(R.id.broadcast_detail_notification).isSelected)
        assertTrue(descendants(detail.requireView()).any { it is ReminderSnackbarView && it.isShown })

        val alarm = alarms.scheduledAlarms.single()
        // 15 * 60_000 is fifteen minutes in milliseconds. The exact wake-up alarm, allowed while
        // idle, targets AlarmReceiver with request code 1, the first notification id.
        assertEquals(listOf<Any>(AlarmManager.RTC_WAKEUP, sailing.startTime!!.time - 15 * 60_000, true, 1, AlarmReceiver::class.java.name),
            listOf(alarm.type, alarm.triggerAtTime, alarm.allowWhileIdle, shadowOf(alarm.operation).requestCode,
                shadowOf(alarm.operation).savedIntent.component!!.className))
        // The counter in the default preferences holds the last id handed out, and the stored
        // broadcast row carries the same id.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(rig.context).getInt("notification_id", 0))
        await { io { rig.db.broadcastDao().getAll() }.single { it.id == 9198 }.notificationId == 1 }

        detail.back()
        // A fresh detail for the same broadcast reads the bell state back from storage.
        val again = open(sailing)
        await { again.view(R.id.broadcast_detail_notification).isSelected }
    }

    @Test
    fun ringingOffCancelsThatReminderAndItsOwnAlarm() {
        val sailing = broadcast(9198, 1)
        val magazine = broadcast(9197, 1)
        open(sailing).ringBell()
        activity.detail()!!.back()
        open(magazine).ringBell()
        activity.detail()!!.back()
        // Each reminder got its own id, which is used as its alarm's request code.
        assertEquals(listOf(1, 2), requestCodes().sorted())

        // a copy fetched again, as a restarted app opens it, carries no notification id
        val detail = open(broadcast(9198, 1))
        await { detail.view(R.id.broadcast_detail_notification).isSelected }
        // Ringing off this copy cancels alarm 1 alone, leaving the magazine's alarm, and deletes
        // the stored row.
        detail.ringBell()
        await { requestCodes() == listOf(2) }
        await { io { rig.db.broadcastDao().getAll() }.none { it.id == 9198 } }
    }

    @Test
    fun firedAlarmPostsTheNotificationThatOpensTheDetail() {
        val sailing = broadcast(9198, 1)
        open(sailing).ringBell()
        // Firing the alarm and idling runs AlarmReceiver, which posts one notification.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        idle()

        val notifications = shadowOf(rig.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = notifications.allNotifications.single()
        // The title is the fixed reminder text and the body is the broadcast title; the channel it
        // names is registered with the NotificationManager.
        assertEquals(listOf("notification_channel", "Rappel de programme", "Voile"),
            listOf(notification.channelId, notification.extras.getString(Notification.EXTRA_TITLE), notification.extras.getString(Notification.EXTRA_TEXT)))
        assertEquals("notification_channel", (rig.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("notification_channel").id)

        // The tap intent resolves to MainActivity, and launching it opens the detail of the
        // reminded broadcast.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, rig.context.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        val opened = launch(tap)
        await { opened.detail() != null }
        assertEquals("Voile", opened.detail()!!.text(R.id.broadcast_detail_title))
    }

    @Test
    fun notificationOfAnUnknownBroadcastIsLogged() {
        // An id with no stored broadcast opens no detail, and the id is logged as the event's only
        // parameter.
        launch(Intent("fr.ralrovik.tv.notification.received").putExtra("notification_id_extra", 4242))
        await { events("failed_to_find_internal_broadcast") == listOf("failed_to_find_internal_broadcast[4242]") }
    }

    @Test
    fun nativeAdShowsOnSuccessAndHidesOnFailure() {
        val sailing = broadcast(9198, 1)
        var detail = open(sailing)
        // By default the ad loads: the ad view shows with the headline Ad, and the placeholder is
        // hidden.
        assertEquals(listOf(true, false), detail.shown(R.id.broadcast_detail_native_ad, R.id.broadcast_detail_native_ad_placeholder))
        assertEquals("Ad", (detail.view(R.id.broadcast_detail_native_ad).findViewById<TextView>(R.id.primary)).text.toString())
        detail.back()

        // With failure 3 the ad view is gone and the code is logged.
        AdLoader.failure = 3
        detail = open(sailing)
        assertEquals(View.GONE, detail.view(R.id.broadcast_detail_native_ad).visibility)
        assertEquals(listOf("broadcast_detail_ad_failed_to_load[3]"), events("broadcast_detail_ad"))
    }

    @Test
    fun detailLogsOpeningBellAndBack() {
        open(broadcast(9198, 1)).ringBell()
        activity.detail()!!.back()
        // The opening, the bell with its new state and the toolbar back are logged in that order.
        assertEquals(listOf("broadcast_detail_opened[9198]", "broadcast_detail_bell[9198, true]", "broadcast_detail_toolbar_back[]"),
            events("broadcast_detail"))
    }

    @Test
    fun tappingAGuideRowOpensItsDetail() {
        // The home's pager page 1 is a BroadcastListFragment, and its first adapter item is the
        // row at position 0.
        val home = activity.home().childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val today = home.pagerAdapter.getFragment(1) as BroadcastListFragment
        await { today.broadcastAdapter.items.isNotEmpty() }
        val first = today.broadcastAdapter.items.first() as BroadcastContent
        Thread.sleep(350) // the row ignores taps within 300 ms of its creation
        val row = today.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val title = row.findViewById<TextView>(R.id.broadcast_title).text.toString()
        row.performClick()
        idle()
        // The detail shows the tapped row's start time and title.
        assertEquals(listOf(first.startTimeLabel, title), listOf(R.id.broadcast_detail_hour_start, R.id.broadcast_detail_title).map { activity.detail()!!.text(it) })
    }

    /**
     * Returns the view and every view under it, depth first, with each parent before its children.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())
}
