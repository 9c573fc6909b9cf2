package app.home.ui

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.broadcast.list.BroadcastListFragment
import app.network.di.ServiceProviders
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.BroadcastContent.State.RUNNING
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.view.HourSection
import fr.ralrovik.tv.data.view.LiveSection
import fr.ralrovik.tv.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tvapi.TvApiServer
import java.io.File
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * The home tab from the app's start, on the stand-in TV API's data plus three broadcasts: 9099 on
 * air now (Football, TF1), 9098 ended at 00:01 today and 9097 tomorrow at 09:00 (Handball, a
 * sport without programme picture). The user chose every sport but Tennis, and channels 1, 2, 3,
 * 6, 14 and 31.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val rig = DataRig()
    private val server = TvApiServer(dataFile()).start()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        ServiceProviders().provideRemoteSource().setString(rig.context, "api_url", server.url)
        val api = DataRig.tvApi(rig.context)
        io {
            val sports = api.getSports().blockingFirst().sports.map { fr.ralrovik.tv.data.converter.SportConverter().toSportContent(it) }
            rig.db.sportDao().insertAll(sports.map { it.copy(isFavorite = it.id != 3) })
            val channels = api.getChannels("-1").blockingFirst().channels.map { fr.ralrovik.tv.data.converter.ChannelConverter().toChannelContent(it) }
            rig.db.channelDao().insertAll(channels.map { it.apply { isFavorite = id in listOf(1, 2, 3, 6, 14, 31) } })
        }
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val intent = Intent(Intent.ACTION_MAIN).setClassName(rig.context, MainActivity::class.java.name)
        // The start saves Remote Config's api_url (none here) over the preference; the guide's
        // data is first asked for once the pages show, so the preference is set after that.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        idle()
        ServiceProviders().provideRemoteSource().setString(rig.context, "api_url", server.url)
        activity = controller.start().postCreate(null).resume().visible().get()
        await { page(1).contents.isNotEmpty() }
    }

    @After
    fun tearDown() {
        server.shutdown()
        rig.close()
    }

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
        return File.createTempFile("tvdata", ".json").apply { writeText(data.toString()); deleteOnExit() }
    }

    private fun json(text: String) = Gson().fromJson(text, JsonObject::class.java)

    private fun home(): HomeFragment =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeFragment>().last()

    private fun page(index: Int) = home().pagerAdapter.getFragment(index) as BroadcastListFragment

    private fun shown(index: Int) = page(index).broadcastAdapter.items.map { (it as BroadcastContent).id }

    private fun row(index: Int, position: Int): View =
        page(index).recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun events() = FirebaseAnalytics.getInstance(rig.context).events.map { (name, params) ->
        name + (params?.keySet()?.map { params.getString(it) } ?: emptyList<String>())
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    /** Shows the day page [index] (pages load when shown) and waits for its list. */
    private fun show(index: Int) {
        home().viewpager.currentItem = index
        await { page(index).broadcasts != null && page(index).progress.visibility == View.GONE }
    }

    @Test
    fun sevenDayPagesOpenOnTodayWithTheirRows() {
        assertEquals(7, home().pagerAdapter.count)
        assertEquals(1, home().viewpager.currentItem)
        assertEquals("Aujourd'hui", home().toolbarCalendarView.findViewById<Spinner>(R.id.toolbar_calendar_spinner_day).selectedItem)
        show(2)
        assertEquals(listOf(9097, 9020), shown(2))
        val handball = row(2, 0)
        assertEquals(listOf("09h00", "10h00", "60 min", "France 3", "Rediffusion", "Handball", "\uf434"),
            listOf(R.id.broadcast_hour_start_time_bar, R.id.broadcast_hour_stop_time_bar, R.id.broadcast_minutes_duration,
                R.id.broadcast_title, R.id.broadcast_type, R.id.broadcast_category, R.id.broadcast_sport_logo_font).map { text(handball, it) })
        val tour = row(2, 1)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.INVISIBLE),
            listOf(R.id.broadcast_type, R.id.broadcast_program_logo, R.id.broadcast_sport_logo_font).map { tour.findViewById<View>(it).visibility })
        assertEquals(listOf(false, 0), listOf(tour.isSelected, tour.findViewById<ProgressBar>(R.id.broadcast_progress_duration).progress))
        show(0)
        assertEquals(true, row(0, 0).isSelected)
    }
}
