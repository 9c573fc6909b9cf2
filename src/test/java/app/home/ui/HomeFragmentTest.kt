/*
 * Drives the home tab of MainActivity under Robolectric against a local TV API server. The server
 * serves a temporary copy of the stub data with extra entries. setUp points the api_url preference
 * and Remote Config's backend at that server, seeds the Room database with the API's sports and
 * channels and their favourite flags, and sets Android's clock to the JVM's time. It then
 * registers Picasso's provider, starts the activity and waits until today's page has content. The
 * helpers reach into the home fragment, its pager pages and their recycler rows, so each test
 * reads ids, texts and visibilities from the views. Main-looper idling and await polling pace the
 * asynchronous loads.
 */
package app.home.ui

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bouquet.SportViewModel
import app.broadcast.list.BroadcastListFragment
import app.network.di.ServiceProviders
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.BroadcastContent.State.RUNNING
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.converter.ChannelConverter
import fr.ralrovik.tv.data.converter.SportConverter
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.view.HourSection
import fr.ralrovik.tv.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tvapi.TvApiServer
import java.io.File
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * The home tab from the app's start, on the stand-in TV API's data plus three broadcasts: 9099 on
 * air now (Football, TF1), 9098 ended at 00:01 today and 9097 tomorrow at 09:00 (Handball, a
 * sport without programme picture). The user chose every sport but Tennis, and channels 1, 2, 3,
 * 6, 14 and 31.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Supplies the context and database that setUp seeds. It is closed in tearDown.
     */
    private val rig = DataRig()
    /**
     * Built and started with each test instance, so every test serves a freshly written data file
     * whose live broadcast starts at the current hour. It is shut down in tearDown.
     */
    private val server = TvApiServer(dataFile()).start()
    /**
     * Kept for the test that recreates the activity through its controller.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * The API's sports as converted, before the favourite flags are changed. Tests pick sports
     * from here by id and derive new favourite states from it.
     */
    private lateinit var sports: List<SportContent>
    private lateinit var channels: List<ChannelContent>

    @Before
    fun setUp() {
        // Must come before tvApi below, so the client built from this context resolves its base
        // address to the local server.
        ServiceProviders().providePreferenceStore().setString(rig.context, "api_url", server.url)
        val api = DataRig.tvApi(rig.context)
        // blockingFirst waits for each API response inside the block, so each insert only runs
        // once its converted list exists.
        io {
            sports = api.getSports().blockingFirst().sports.map { SportConverter().toSportContent(it) }
            // Every sport except id 3 is marked favourite. A sport with id 1 becomes isFavorite
            // true, and id 3 false.
            rig.db.sportDao().insertAll(sports.map { it.copy(isFavorite = it.id != 3) })
            channels = api.getChannels("-1").blockingFirst().channels.map { ChannelConverter().toChannelContent(it) }
            // Only these six channel ids are favourites. Every other channel is stored with
            // isFavorite false.
            rig.db.channelDao().insertAll(channels.map { it.copy(isFavorite = it.id in listOf(1, 2, 3, 6, 14, 31)) })
        }
        // Android's clock at today, as the app's own code sees it (MainActivity resets the tabs
        // when resumed on another day than it paused)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // An explicit launcher-style intent naming MainActivity, so the activity starts as it does
        // from the home screen.
        val intent = Intent(Intent.ACTION_MAIN).setClassName(rig.context, MainActivity::class.java.name)
        // the start stores Remote Config's api_url over the preference: its backend serves ours
        FirebaseRemoteConfig.backendValues["api_url"] = server.url
        // setup() runs the activity through create, start, post-create, resume and visible before
        // the test goes on.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        // Page 1 is today. Waiting for its contents ensures the first load from the server has
        // finished before any test starts.
        await { page(1).contents.isNotEmpty() }
    }

    @After
    fun tearDown() {
        // backendValues is a static map that outlives this instance. Emptying it keeps this
        // server's address out of later tests.
        FirebaseRemoteConfig.backendValues.clear()
        server.shutdown()
        rig.close()
    }

    /**
     * Parses the stub data and appends a Handball sport (id 99) with a program that has an empty
     * logo_url, plus three broadcasts. For 9099 the start is the current hour truncated to ":00"
     * and the length is 120 minutes, so it has begun and is still on air. At 14:37, for example,
     * it runs from 14:00 to 16:00. 9098 runs 00:00 to 00:01 today. 9097 runs 09:00 to 10:00 on day
     * 1.
     */
    private fun dataFile(): File {
        val data = Gson().fromJson(File("stubs/tvapi/tvdata.json").readText(), JsonObject::class.java)
        val now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:00"))
        data.getAsJsonArray("sports").add(json("""{"id":99,"name":"Handball","icon":"f434","logo_url":"","banner":""}"""))
        data.getAsJsonArray("programs").add(json("""{"id":599,"name":"Handball","logo_url":""}"""))
        data.getAsJsonArray("broadcasts").apply {
            add(json("""{"id":9099,"day":0,"start":"$now","minutes":120,"channel":1,"sport":1,"program":501,"title":"Direct","type":1,"category":["Football"]}"""))
            add(json("""{"id":9098,"day":0,"start":"00:00","minutes":1,"channel":2,"sport":99,"program":599,"title":"Nuit","type":0,"category":[]}"""))
            add(json("""{"id":9097,"day":1,"start":"09:00","minutes":60,"channel":3,"sport":99,"program":599,"title":"Coupe","type":2,"category":["handball"]}"""))
        }
        // The file is written once per instance and removed when the JVM exits.
        return File.createTempFile("tvdata", ".json").apply { writeText(data.toString()); deleteOnExit() }
    }

    private fun json(text: String) = Gson().fromJson(text, JsonObject::class.java)

    /**
     * Collects the child fragments of every top-level fragment and keeps the last HomeFragment. It
     * throws if no home fragment is attached.
     */
    private fun home(): HomeFragment =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeFragment>().last()

    /**
     * Pages come from the pager adapter by day index: 0 is yesterday, 1 today, 2 tomorrow and so
     * on.
     */
    private fun page(index: Int) = home().pagerAdapter.getFragment(index) as BroadcastListFragment

    /**
     * Ids of what the adapter is displaying after the page's filters, such as Live. contents, used
     * elsewhere, holds the whole loaded day.
     */
    private fun shown(index: Int) = page(index).broadcastAdapter.items.map { (it as BroadcastContent).id }

    /**
     * Only works for a row that is laid out. A position off screen has no view holder, and the !!
     * fails.
     */
    private fun row(index: Int, position: Int): View =
        page(index).recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Flattens each logged event into its name followed by its parameter values in key-set order.
     * Any non-string parameter would make getString fail the !!.
     */
    private fun events() = FirebaseAnalytics.getInstance(rig.context).events.map { (name, params) ->
        listOf(name) + (params?.keySet()?.map { params.getString(it)!! } ?: emptyList())
    }

    /**
     * Advances the main looper's fake clock by 50 ms and runs whatever became due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun spinner() = home().toolbarCalendarView.findViewById<Spinner>(R.id.toolbar_calendar_spinner_day)

    /** The hour row's section [index]: 0 is Live, then 0h-3h, 3h-6h ... 21h-24h. */
    private fun section(index: Int) = (home().hourSectionView.getChildAt(0) as ViewGroup).getChildAt(index)

    /**
     * Ids of the loaded broadcasts whose state is RUNNING. This is what Live is expected to show.
     */
    private fun running(index: Int) =
        page(index).contents.map { it as BroadcastContent }.filter { it.state == RUNNING }.map { it.id }

    /**
     * Index of the first visible row in the page's list, or -1 if none is visible.
     */
    private fun firstVisible(index: Int) =
        (page(index).recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /**
     * Hour of day, in the default time zone, at which the broadcast at that position starts. For
     * example, a start at 09:30 gives 9.
     */
    private fun hourOf(index: Int, position: Int) =
        Calendar.getInstance().apply { time = (page(index).contents[position] as BroadcastContent).startTime }[Calendar.HOUR_OF_DAY]

    /** Shows the day page [index] (pages load when shown) and waits for its list. */
    private fun show(index: Int) {
        // Changing the pager's item makes that page load. The wait needs both the loaded list and
        // the hidden progress bar, so the rows have been bound.
        home().viewpager.currentItem = index
        await { page(index).broadcasts != null && page(index).progress.visibility == View.GONE }
    }

    @Test
    fun sevenDayPagesOpenOnTodayWithTheirRows() {
        // Seven day pages, with index 1 as today and the spinner labelled to match.
        assertEquals(7, home().pagerAdapter.count)
        assertEquals(1, home().viewpager.currentItem)
        assertEquals("Aujourd'hui", spinner().selectedItem)
        show(2)
        // Tomorrow lists 9097 (09:00) before 9020 from the stub data, so the order follows start
        // time.
        assertEquals(listOf(9097, 9020), shown(2))
        val handball = row(2, 0)
        // The stop time 10h00 is 09h00 plus the 60 minutes. The last value is the glyph from the
        // Handball sport's icon "f434", shown because its program has no picture.
        assertEquals(listOf("09h00", "10h00", "60 min", "Coupe", "Rediffusion", "Handball", "\uf434"),
            listOf(R.id.broadcast_hour_start_time_bar, R.id.broadcast_hour_stop_time_bar, R.id.broadcast_minutes_duration,
                R.id.broadcast_title, R.id.broadcast_type, R.id.broadcast_category, R.id.broadcast_sport_logo_font).map { text(handball, it) })
        val tour = row(2, 1)
        assertEquals("Cyclisme : Tour de France", text(tour, R.id.broadcast_title))
        // The Tour row has a program logo, so the sport glyph is hidden (INVISIBLE) and the type
        // label is gone.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.INVISIBLE),
            listOf(R.id.broadcast_type, R.id.broadcast_program_logo, R.id.broadcast_sport_logo_font).map { tour.findViewById<View>(it).visibility })
        // A broadcast that has not started yet is not selected and its progress bar reads 0.
        assertEquals(listOf(false, 0), listOf(tour.isSelected, tour.findViewById<ProgressBar>(R.id.broadcast_progress_duration).progress))
        show(0)
        // On yesterday's page the first row, already over, is drawn selected, unlike the rows of
        // tomorrow above.
        assertEquals(true, row(0, 0).isSelected)
    }

    @Test
    fun daySpinnerAndChevronsMoveBetweenDays() {
        val toolbar = home().toolbarCalendarView
        // The right chevron moves from today (1) to 2, and the spinner follows the pager.
        toolbar.chevronRight.performClick()
        idle()
        assertEquals(listOf(2, 2), listOf(home().viewpager.currentItem, spinner().selectedItemPosition))
        // Two left moves from 2 reach the first page. There the left chevron is hidden while the
        // right one stays.
        toolbar.chevronLeft.performClick()
        toolbar.chevronLeft.performClick()
        idle()
        assertEquals(listOf(0, 0), listOf(home().viewpager.currentItem, spinner().selectedItemPosition))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(toolbar.chevronLeft.visibility, toolbar.chevronRight.visibility))
        // Choosing the last spinner entry (6) moves the pager to the last page, which hides the
        // right chevron.
        spinner().setSelection(6)
        idle()
        assertEquals(6, home().viewpager.currentItem)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(toolbar.chevronLeft.visibility, toolbar.chevronRight.visibility))
    }

    @Test
    fun hourRowShowsLiveOrScrollsToAnHourAndFollowsTheList() {
        // Live, selected on today from the start, shows what is on air now
        assertTrue(home().hourSectionView.isAtTargetPosition)
        // 9099 began at the top of this hour and runs two hours, so it must count as running now.
        assertTrue(9099 in running(1))
        assertEquals(running(1), shown(1))
        // 9h-12h: the whole day, scrolled to the first broadcast from 9h on
        section(4).performClick()
        idle()
        assertEquals(page(1).contents.size, shown(1).size)
        assertEquals(page(1).contents.indices.first { hourOf(1, it) >= 9 }, firstVisible(1))
        // back to the top with 0h-3h, then a fling to the end: the row selects the section of
        // the first row then shown
        section(1).performClick()
        idle()
        page(1).recyclerView.smoothScrollBy(0, 10_000)
        // A hundred 50 ms steps give the smooth scroll 5 s of fake time to settle before the first
        // visible row is read.
        repeat(100) { idle() }
        val hour = hourOf(1, firstVisible(1))
        val selected = home().hourSectionView.activeTimeSection as HourSection
        // firstVisible > 1 shows the list really moved. The active section's range must hold that
        // row's start hour. A 10h row, for example, needs the 9h-12h section, where 9 <= 10 < 12.
        assertTrue(firstVisible(1) > 1 && hour >= selected.hour && hour < selected.endHour)
    }

    @Test
    fun homeListFollowsTheChosenSportsAndChannelsAndTheTvShowsSetting() {
        // Tennis (9021) is not chosen, nor is RMC Sport 1 (9022)
        show(2)
        assertEquals(listOf(9097, 9020), shown(2))
        // yesterday: the TV show 9002, then 9001, until TV shows are switched off
        show(0)
        assertEquals(listOf(9002, 9001), shown(0))
        // Turning the setting off drops the TV show 9002 from yesterday's list and leaves 9001.
        page(0).switchTvShow.value = false
        idle()
        assertEquals(listOf(9001), shown(0))
        // no sport chosen any more (saved through the app's own view model): no sport's broadcast is left
        ViewModelProvider(page(0), page(0).viewModelFactory).get(SportViewModel::class.java)
            .updateSports(sports.map { it.copy(isFavorite = false) }, null, null)
        await { shown(0).isEmpty() }
    }

    @Test
    fun guideOfASportOrAChannelShowsOnlyItsBroadcastsAndGoesBack() {
        // Opening Handball's guide puts the home fragment in sport mode. Today's page is reloaded
        // for that sport only.
        activity.showSportDetail(sports.first { it.id == 99 })
        await { home().sport != null && page(1).broadcasts != null }
        val toolbar = home().toolbarCalendarView
        // In a sport guide the toolbar swaps the central logo for the sport's name and shows a
        // back arrow.
        assertEquals(listOf("Handball", View.VISIBLE, View.GONE, View.VISIBLE),
            listOf(toolbar.centralTitle.text, toolbar.centralTitle.visibility, toolbar.centralLogo.visibility,
                toolbar.findViewById<View>(R.id.toolbar_calendar_back_arrow).visibility))
        // today: 9098 only, ended at 00:01, so Live has nothing to show
        assertEquals(listOf(9098), page(1).contents.map { (it as BroadcastContent).id })
        assertEquals(listOf(View.VISIBLE, "Aucun programme en direct pour le moment."),
            listOf(page(1).noDataView.visibility, page(1).noDataView.text.toString()))
        // The back arrow leaves the sport guide, so home().sport becomes null again.
        toolbar.findViewById<View>(R.id.toolbar_calendar_back_arrow).performClick()
        idle()
        assertEquals(null, home().sport)
        // A channel's guide for channel 3 hides the hour row, and tomorrow lists 9097 and 9020 for
        // that channel.
        activity.showSportDetail(channelContent = channels.first { it.id == 3 })
        await { home().channel != null }
        show(2)
        assertEquals(listOf("France 3", View.GONE), listOf(home().toolbarCalendarView.centralTitle.text, home().containerHourSection.visibility))
        assertEquals(listOf(9097, 9020), shown(2))
    }

    @Test
    fun everyMinuteRowsAreRedrawnAndLiveIsReapplied() {
        val redraws = mutableListOf<Int>()
        // Counts whole-list change notifications from the adapter of today's page.
        page(1).broadcastAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redraws.add(1) }
        })
        // Puts the whole day in the adapter in place of the Live selection. The minute tick is
        // expected to filter it back.
        page(1).broadcastAdapter.setItems(page(1).contents)
        // 61 s of fake time covers at least one minute tick of the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(redraws.isNotEmpty())
        // After the tick the adapter shows only running broadcasts again, as Live requires.
        assertEquals(running(1), shown(1))
    }

    @Test
    fun screenEventsGoToAnalytics() {
        // The analytics event list is shared, so events from the start are cleared before the
        // steps under test.
        FirebaseAnalytics.getInstance(rig.context).events.clear()
        // Spinner index 3 is two days after today (index 1), logged as "j+2".
        spinner().setSelection(3)
        idle()
        home().toolbarCalendarView.chevronRight.performClick()
        idle()
        section(0).performClick()
        idle()
        // Opening and leaving the sport guide below adds only toolbar_back. The expected list has
        // no event for showing the guide.
        section(4).performClick()
        idle()
        activity.showSportDetail(sports.first { it.id == 1 })
        await { home().sport != null }
        home().toolbarCalendarView.findViewById<View>(R.id.toolbar_calendar_back_arrow).performClick()
        idle()
        assertEquals(listOf(listOf("home_day_changed", "j+2"), listOf("toolbar_chevron", "right"), listOf("home_live"),
            listOf("home_hour_section", "9h-12h"), listOf("toolbar_back")), events())
        // After these steps the pager is back on today.
        assertEquals(1, home().viewpager.currentItem)
    }

    @Test
    fun recreatedGuideKeepsTheDayAndTabOfEachPage() {
        // recreate() destroys and rebuilds the activity with its saved state. visible() attaches
        // the new window so its fragments lay out.
        activity = controller.recreate().visible().get()
        // The new activity's fragments load again, so today's list must be waited for before it is
        // read.
        await { page(1).contents.isNotEmpty() }
        assertEquals(running(1), shown(1))
        show(2)
        assertEquals(listOf(9097, 9020), shown(2))
    }
}
