/*
 * Launches MainActivity under Robolectric against a local TvApiServer and checks the Sports tab's
 * list and Settings' My sports screen, including a first load that fails. launch stores the API
 * address both in the preference store and in the Remote Config backend values, registers the
 * Picasso provider, builds the activity and waits on BackgroundWork. Screens are found through
 * each tab's RootFragment with screen(), and rows are read only when every adapter position has a
 * bound holder, so a partly bound list reads as empty. tearDown stops any server and clears the
 * Remote Config values so the next test starts with none.
 */
package app.sports

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.home.ui.HomeFragment
import app.main.fragment.RootFragment
import app.network.di.ServiceProviders
import app.sports.list.SportsListFragment
import app.sports.validation.MySportsFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.BackgroundWork
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.db.TvRoomDatabase
import fr.ralrovik.tv.data.letSnackbarTimeOut
import fr.ralrovik.tv.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_main.navigation
import kotlinx.android.synthetic.main.row_sports_list.view.row_sport_list_logo_font
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tvapi.TvApiServer
import java.net.ServerSocket
import java.time.Duration

/** The Sports tab and Settings' My sports, from the launcher activity, on the TV API stand-in's sports. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class SportsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stays null until serve() runs, which is why tearDown uses ?.
     */
    private var server: TvApiServer? = null

    @After
    fun tearDown() {
        letSnackbarTimeOut()
        server?.shutdown()
        FirebaseRemoteConfig.backendValues.clear()
    }

    /**
     * Port 0 lets the server take any free port; a given port starts it on an address the app was
     * already told about.
     */
    private fun serve(port: Int = 0) {
        server = TvApiServer().start(port)
    }

    /**
     * [url] as the stored api_url and as what Remote Config serves (the start stores that over the preference). Returns
     * once the start's fetches and loads are done, as a user finds them: My sports shows the sports it first reads.
     */
    private fun launch(url: String = server!!.url): MainActivity {
        ServiceProviders().providePreferenceStore().setString(app, "api_url", url)
        FirebaseRemoteConfig.backendValues["api_url"] = url
        // The platform starts the manifest's providers with the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "fr.ralrovik.tv.com.squareup.picasso")
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // track() comes before setup() and settle() after it, so the returned activity has
        // finished the work its start began.
        BackgroundWork.track()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { BackgroundWork.settle() }
    }

    /** Runs the main looper (and its frames) until [condition] holds. */
    private fun await(condition: () -> Boolean) {
        // Gives up after 10 seconds with an IllegalStateException from check; each pass advances
        // the main looper 20 ms and sleeps 10 ms of real time so work on other threads can go on.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * Looks through every tab's RootFragment and returns the last match, the most recently pushed
     * screen of that type, or null if there is none.
     */
    private inline fun <reified T : Fragment> MainActivity.screen(): T? =
        supportFragmentManager.fragments.filterIsInstance<RootFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().lastOrNull()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun MainActivity.tab(id: Int) {
        navigation.selectedItemId = id
        idle()
    }

    private fun RecyclerView.rows(): List<View> {
        val count = adapter?.itemCount ?: 0
        // takeIf returns an empty list unless every position has a bound holder, e.g. 6 items with
        // 5 bound gives [], so callers waiting for a size see 0 until the whole list is bound.
        return (0 until count).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == count }.orEmpty()
    }

    /** Title or sport name of each row. */
    private fun SportsListFragment.names(): List<String> = recyclerView.rows().map {
        (it.findViewById<TextView>(R.id.row_list_title_section) ?: it.findViewById(R.id.row_sport_list_name)).text.toString()
    }

    /**
     * Maps each sport name to whether its check circle is visible; rows with the same name would
     * fold into one entry.
     */
    private fun MySportsFragment.marks(): Map<String, Boolean> = recyclerView.rows().associate {
        it.findViewById<TextView>(R.id.settings_sport_name).text.toString() to
            (it.findViewById<View>(R.id.settings_sport_check_circle).visibility == View.VISIBLE)
    }

    /** A row's own 300 ms guard drops taps on a new row, so the tap waits it out. */
    private fun tap(view: View) {
        // 310 ms outlasts the 300 ms guard.
        Thread.sleep(310)
        view.performClick()
        idle()
    }

    /**
     * first throws NoSuchElementException if no bound row has that name.
     */
    private fun MySportsFragment.row(name: String) =
        recyclerView.rows().first { it.findViewById<TextView>(R.id.settings_sport_name).text == name }

    /**
     * Unlike the settings test's texts, keeps empty strings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun sportsTabGroupsFavouritesAndOthersWithTheirGlyphs() {
        // Football was left out of the favourites on an earlier run
        Room.databaseBuilder(app, TvRoomDatabase::class.java, "tv_database").allowMainThreadQueries().build().apply {
            sportDao().insertAll(listOf(SportContent(id = 1, name = "Football", icon = "f1e3", isFavorite = false)))
            close()
        }
        serve()
        val activity = launch()
        activity.tab(R.id.navigation_sports)
        val sports = activity.screen<SportsListFragment>()!!
        // Six rows: two section headers and four sports.
        await { sports.names().size == 6 }

        assertEquals(listOf("Mes sports", "Cyclisme", "Rugby", "Tennis", "Autres", "Football"), sports.names())
        val football = sports.recyclerView.rows()[5]
        // The stored icon code is shown as the single character with that code point.
        assertEquals("\uf1e3", football.row_sport_list_logo_font.text.toString())
        assertEquals(View.VISIBLE, football.row_sport_list_logo_font.visibility)
        assertEquals(View.GONE, sports.noDataView.visibility)
    }

    @Test
    fun failedFetchShowsNoDataAndRefreshLoadsAgain() {
        // The port is freed at once, so nothing listens there and the first fetch fails;
        // serve(port) later starts the server on that same address.
        val port = ServerSocket(0).use { it.localPort }
        val activity = launch("http://127.0.0.1:$port/")
        activity.tab(R.id.navigation_sports)
        val sports = activity.screen<SportsListFragment>()!!
        await { sports.noDataView.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.no_data_error), sports.noDataView.text.toString())
        assertTrue(sports.names().isEmpty())

        serve(port)
        sports.noDataView.performClick()
        // Tapping the no-data text loads again; with every sport a favourite the list has one
        // header and four sports, with no Autres section.
        await { sports.names().size == 5 }

        assertEquals(listOf("Mes sports", "Cyclisme", "Football", "Rugby", "Tennis"), sports.names())
        assertEquals(View.GONE, sports.noDataView.visibility)
    }

    @Test
    fun tappingASportOpensTheGuideOnItAndLogsIt() {
        serve()
        val activity = launch()
        activity.tab(R.id.navigation_sports)
        val sports = activity.screen<SportsListFragment>()!!
        await { sports.names().size == 5 }
        // Index 3 is Rugby in [Mes sports, Cyclisme, Football, Rugby, Tennis].
        tap(sports.recyclerView.rows()[3])

        // The guide is pushed on the sports tab's own fragment stack.
        val guide = sports.parentFragmentManager.fragments.last()
        assertEquals("Rugby", (guide as HomeFragment).sport?.name)
        val (name, params) = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("sport_open" to "Rugby", name to params?.getString("sport_name"))
    }

    @Test
    fun mySportsTogglesAndSelectsAllAndTheSportsTabFollows() {
        serve()
        val activity = launch()
        activity.tab(R.id.navigation_settings)
        activity.showMySports()
        // All four sports start as favourites.
        await { activity.screen<MySportsFragment>()?.marks()?.size == 4 }
        val mySports = activity.screen<MySportsFragment>()!!
        assertEquals(mapOf("Cyclisme" to true, "Football" to true, "Rugby" to true, "Tennis" to true), mySports.marks())

        tap(mySports.row("Football"))
        assertEquals(false, mySports.marks()["Football"])
        val sports = activity.screen<SportsListFragment>()!!
        await { sports.names() == listOf("Mes sports", "Cyclisme", "Rugby", "Tennis", "Autres", "Football") }

        // select_all_tv sets every sport to the opposite of the select-all checkbox: here one is
        // off and all become on, while in leavingMySportsNeedsOneFavourite all are on and all
        // become off.
        tap(mySports.view!!.findViewById(R.id.select_all_tv))
        assertEquals(setOf(true), mySports.marks().values.toSet())
        assertTrue(mySports.checkBoxSelectAll.isChecked)
        await { sports.names() == listOf("Mes sports", "Cyclisme", "Football", "Rugby", "Tennis") }
    }

    @Test
    fun leavingMySportsNeedsOneFavourite() {
        serve()
        val activity = launch()
        activity.tab(R.id.navigation_settings)
        activity.showMySports()
        await { activity.screen<MySportsFragment>()?.marks()?.size == 4 }
        val mySports = activity.screen<MySportsFragment>()!!
        val back = mySports.view!!.findViewById<View>(R.id.toolbar_text_back_arrow)
        tap(mySports.view!!.findViewById(R.id.select_all_tv))
        assertEquals(setOf(false), mySports.marks().values.toSet())
        // with no favourite, no sport is listed under My sports
        await { activity.screen<SportsListFragment>()!!.names() == listOf("Cyclisme", "Football", "Rugby", "Tennis") }

        // Going back with no favourite keeps My sports open and shows the one-sport message.
        back.performClick()
        await { app.getString(R.string.one_sport_required) in texts(activity.window.decorView) }
        assertEquals(mySports, activity.screen<MySportsFragment>())

        // Marking one sport is enough for back to close My sports.
        tap(mySports.row("Rugby"))
        back.performClick()
        await { activity.screen<MySportsFragment>() == null }
    }
}
