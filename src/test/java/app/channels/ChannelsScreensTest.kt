/*
 * Launches MainActivity from its launcher intent against the rig's TV API server and checks the TV
 * channels tab, My channels and All channels. Checks run through adapter items, rows, taps,
 * toasts, analytics and back navigation. stored seeds the database before launch, launch opens a
 * bottom-navigation tab, and ui pumps the main looper until a condition holds. The remaining
 * helpers find a tab's RootFragment, its top screen and a channel's row by name. Changes are made
 * either by tapping rows or through the screen's own ChannelViewModel, whose results the screen
 * then shows.
 */
package app.channels

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SectionIndexer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.delegate.DelegateAdapter
import app.adapter.holder.BaseListFragment
import app.bouquet.ChannelViewModel
import app.home.ui.HomeFragment
import app.main.fragment.RootFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.values
import fr.ralrovik.tv.data.view.TitleSection
import fr.ralrovik.tv.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_main.navigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import app.channels.list.ChannelsFragment as TvChannelsFragment
import app.channels.ui.ChannelsFragment as MyChannelsFragment
import app.settings.channels.ChannelsFragment as AllChannelsFragment
import app.settings.ui.SettingsFragment

/** The channel screens as a user reaches them from the launcher, with the TV API stand-in behind. */
@RunWith(RobolectricTestRunner::class)
class ChannelsScreensTest {
    private val rig = DataRig()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.backendValues.clear()
        rig.close()
    }

    /** What an earlier session left: stored bouquets and, optionally, the user's channels. */
    private fun stored(vararg channels: ChannelContent) {
        // TNT is stored as the broadcaster bouquet; beIN Sports is not.
        io {
            rig.db.bouquetDao().insertAll(listOf(
                BouquetContent(1001, "TNT", isFavorite = true, isBroadcaster = true),
                BouquetContent(2001, "beIN Sports", isFavorite = true)))
            channels.forEach { rig.db.channelDao().insert(it) }
        }
        // The rig's database handle is closed once seeding is done, before any launch.
        rig.db.close()
    }

    private fun launch(tab: Int): MainActivity {
        // The platform starts the manifest's providers with the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "fr.ralrovik.tv.com.squareup.picasso")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Remote Config's backend serves the same address, which MainActivity stores over the preference
        FirebaseRemoteConfig.backendValues["api_url"] = rig.server.url
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.navigation.selectedItemId = tab
        // One looper pass lets the tab switch take effect.
        ui { true }
        return activity
    }

    /** Runs the main looper, with its clock, until [condition] holds. */
    private fun ui(condition: () -> Boolean) {
        // A ten-second wall-clock limit; past it, check throws with the message.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Each pass advances the looper's clock by 20 ms, and the 10 ms sleep gives background
            // work real time to post its results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(10)
        }
    }

    /**
     * A tab's RootFragment is the one whose pending screen has that tab's class.
     */
    private fun host(activity: MainActivity, tab: Int) = activity.supportFragmentManager.fragments
        .filterIsInstance<RootFragment>().first { it.pendingFragment!!.javaClass == tabScreen(tab) }

    /**
     * Any tab other than TV channels is taken as the settings tab.
     */
    private fun tabScreen(tab: Int): Class<*> =
        if (tab == R.id.navigation_tv_channels) TvChannelsFragment::class.java else SettingsFragment::class.java

    /**
     * The screen on top of a tab is the last child fragment.
     */
    private fun top(host: RootFragment): Fragment? = host.childFragmentManager.fragments.lastOrNull()

    private fun items(screen: BaseListFragment) = (screen.recyclerView.adapter as DelegateAdapter).items

    /**
     * Section titles are bracketed, as in [B], so the expected lists can mix them with channel
     * names.
     */
    private fun names(screen: BaseListFragment) =
        items(screen).map { if (it is TitleSection) "[${it.name}]" else (it as ChannelContent).name }

    /**
     * Finds the adapter position of the first channel with that name and returns the view of the
     * holder bound there, or null while none is.
     */
    private fun row(screen: BaseListFragment, name: String): View? = screen.recyclerView
        .findViewHolderForAdapterPosition(items(screen).indexOfFirst { it is ChannelContent && it.name == name })?.itemView

    /** Taps the row of [name] as a user would (after the rows' 300 ms guard). */
    private fun tap(screen: BaseListFragment, name: String) {
        ui { row(screen, name) != null }
        // Waits 310 ms, just past the 300 ms guard, before the click.
        Thread.sleep(310)
        row(screen, name)!!.performClick()
        ui { true }
    }

    /**
     * A row counts as checked while its check circle is visible.
     */
    private fun checked(screen: BaseListFragment, name: String) =
        row(screen, name)!!.findViewById<View>(R.id.settings_channel_check_circle).visibility == View.VISIBLE

    /**
     * For the same owner, ViewModelProvider returns the instance the screen already holds, so
     * changes made through it reach that screen.
     */
    private fun channelViewModel(screen: BaseListFragment, factory: ViewModelProvider.Factory) =
        ViewModelProvider(screen, factory).get(ChannelViewModel::class.java)

    @Test
    fun tvChannelsTabShowsFavouritesPerBouquetOrNoDataWithRefresh() {
        stored()
        val activity = launch(R.id.navigation_tv_channels)
        val tab = top(host(activity, R.id.navigation_tv_channels)) as TvChannelsFragment
        // Only bouquets are stored, so the tab shows its no-data text with a bottom drawable.
        // Tapping it refreshes and, with still no user channels, leaves it shown.
        ui { tab.noDataView.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.no_data), tab.noDataView.text.toString())
        assertNotNull(tab.noDataView.compoundDrawables[3])
        tab.noDataView.performClick()
        ui { true }
        assertEquals(View.VISIBLE, tab.noDataView.visibility)

        // The user's channels in two stored bouquets, and one whose bouquet is not stored (an added
        // channel, here sorted last; the settings tab stores every served bouquet at start, so one the
        // API does not serve), saved through the app's own view model
        val viewModel = channelViewModel(tab, tab.viewModelFactory)
        val all = viewModel.visibleChannels.values()
        // Waits until the fetch has stored the eight served channels before saving any.
        ui { all.lastOrNull()?.size == 8 }
        listOf(ChannelContent(2, 1001, "France 2", 2, "", true, true), ChannelContent(1, 1001, "TF1", 1, "", true, true),
            ChannelContent(32, 2001, "beIN Sports 2", 2, "", true, true), ChannelContent(31, 2001, "beIN Sports 1", 1, "", true, true),
            ChannelContent(41, 2009, "RMC Sport 1", 1, "", true, true))
            .forEachIndexed { saved, channel ->
                // One change at a time, as the other screens make them: each change reloads the
                // sections, and loads in flight together may end in any order
                viewModel.updateChannel(channel, {}, {})
                // saved is the index, so after the third save three channel rows are expected.
                ui { items(tab).count { it is ChannelContent } == saved + 1 }
            }
        // Three section titles plus five channels make eight items.
        ui { items(tab).size == 8 }
        assertEquals(View.GONE, tab.noDataView.visibility)
        // Stored bouquets get a title by kind, broadcaster or source, and channels sort by
        // position inside them. Channel 41's bouquet 2009 is not stored, so it falls under the
        // added title at the end.
        assertEquals(listOf("[${app.getString(R.string.broadcaster_channels, "TNT")}]", "TF1", "France 2",
            "[${app.getString(R.string.sources_channels, "beIN Sports")}]", "beIN Sports 1", "beIN Sports 2",
            "[${app.getString(R.string.added_channels)}]", "RMC Sport 1"), names(tab))
        val grid = tab.recyclerView.layoutManager as GridLayoutManager
        assertEquals(3, grid.spanCount)
        // Titles span all three columns and each channel one column, so every section starts a new
        // row.
        assertEquals(listOf(3, 1, 1, 3, 1, 1, 3, 1), items(tab).indices.map { grid.spanSizeLookup.getSpanSize(it) })
    }

    @Test
    fun tappingAChannelOpensItsGuideAndLogsIt() {
        // Two TNT channels, so the list is one title and two rows.
        stored(ChannelContent(1, 1001, "TF1", 1, "", true, true), ChannelContent(6, 1001, "M6", 6, "", true, true))
        val activity = launch(R.id.navigation_tv_channels)
        val host = host(activity, R.id.navigation_tv_channels)
        val tab = top(host) as TvChannelsFragment
        ui { items(tab).size == 3 }

        tap(tab, "M6")
        // The guide opens on the same tab's host, with the tapped channel among its arguments.
        ui { top(host) is HomeFragment }
        val arguments = top(host)!!.requireArguments()
        val channel = arguments.keySet().mapNotNull { arguments.get(it) as? ChannelContent }.single()
        assertEquals(6, channel.id)
        // The last channel_open event names the tapped channel.
        val (event, params) = FirebaseAnalytics.getInstance(app).events.last { it.first == "channel_open" }
        assertEquals("channel_open", event)
        assertEquals("M6", params!!.getString("channel_name"))
    }

    @Test
    fun myChannelsTogglesFavouritesKeepsOneGoesBackAndOpensAllChannels() {
        // Channel 14, in bouquet 0, is listed under the added title. M6, whose last two values are
        // false, is not listed, which leaves five items.
        stored(ChannelContent(14, 0, "L'Équipe", 0, "", true, true), ChannelContent(1, 1001, "TF1", 1, "", true, true),
            ChannelContent(2, 1001, "France 2", 2, "", false, true), ChannelContent(6, 1001, "M6", 6, "", false, false))
        val activity = launch(R.id.navigation_settings)
        val host = host(activity, R.id.navigation_settings)
        activity.showMyChannels()
        ui { (top(host) as? MyChannelsFragment)?.let { items(it).size == 5 } == true }
        val screen = top(host) as MyChannelsFragment
        assertEquals(listOf("[${app.getString(R.string.added_channels)}]", "L'Équipe",
            "[${app.getString(R.string.bouquet_channels)}]", "TF1", "France 2"), names(screen))
        val favourites = channelViewModel(screen, screen.viewModelFactory).selectedChannels.values()

        // TF1 is no longer a favourite; L'Équipe, the last one, cannot be removed
        assertTrue(checked(screen, "TF1") && !checked(screen, "France 2"))
        // Unticking TF1 leaves L'Équipe as the only favourite.
        tap(screen, "TF1")
        assertFalse(checked(screen, "TF1"))
        ui { favourites.lastOrNull()?.map { it.id } == listOf(14) }
        // Unticking the last favourite is refused with a toast, and the row comes back checked.
        tap(screen, "L'Équipe")
        assertEquals(app.getString(R.string.one_channel_required), ShadowToast.getTextOfLatestToast())
        ui { checked(screen, "L'Équipe") }
        assertEquals(listOf(14), favourites.last().map { it.id })

        // The add-channel icon opens All channels on the same tab; back returns to My channels
        screen.requireView().findViewById<View>(R.id.toolbar_text_add_channel).performClick()
        ui { top(host) is AllChannelsFragment }
        // Back returns to the same My channels instance, and its own back arrow then leaves it
        // without finishing the activity.
        activity.onBackPressed()
        ui { top(host) === screen }
        screen.requireView().findViewById<View>(R.id.toolbar_text_back_arrow).performClick()
        ui { top(host) !is MyChannelsFragment }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun myChannelsShowsAChannelAddedOrRemovedWhileOpen() {
        val france2 = ChannelContent(2, 1001, "France 2", 2, "", false, false)
        stored(ChannelContent(14, 0, "L'Équipe", 0, "", true, true), ChannelContent(1, 1001, "TF1", 1, "", true, true), france2)
        val activity = launch(R.id.navigation_settings)
        val host = host(activity, R.id.navigation_settings)
        activity.showMyChannels()
        ui { (top(host) as? MyChannelsFragment)?.let { items(it).size == 4 } == true }
        val screen = top(host) as MyChannelsFragment
        val viewModel = channelViewModel(screen, screen.viewModelFactory)
        val titles = listOf(R.string.added_channels, R.string.bouquet_channels).map { "[${app.getString(it)}]" }

        viewModel.updateChannel(france2.copy(isAdded = true), {}, {})
        ui { names(screen) == listOf(titles[0], "L'Équipe", titles[1], "TF1", "France 2") }
        viewModel.updateChannel(france2, {}, {})
        ui { names(screen) == listOf(titles[0], "L'Équipe", titles[1], "TF1") }
    }

    @Test
    fun allChannelsListsEveryChannelAToZAndTogglesTheUsers() {
        stored()
        val activity = launch(R.id.navigation_settings)
        val host = host(activity, R.id.navigation_settings)
        // The TV channels tab exists here too, and its view model shows when the fetch has stored
        // the eight served channels.
        val tvTab = top(host(activity, R.id.navigation_tv_channels)) as TvChannelsFragment
        val stored = channelViewModel(tvTab, tvTab.viewModelFactory).visibleChannels.values()
        ui { stored.lastOrNull()?.size == 8 }
        activity.showMyChannels()
        ui { top(host) is MyChannelsFragment }
        top(host)!!.requireView().findViewById<View>(R.id.toolbar_text_add_channel).performClick()
        // Eight channels under seven letter titles; the last title, #, has no channel under it.
        ui { (top(host) as? AllChannelsFragment)?.let { items(it).size == 15 } == true }
        val screen = top(host) as AllChannelsFragment

        assertEquals(listOf("[B]", "beIN Sports 1", "beIN Sports 2", "[F]", "France 2", "France 3", "[L]", "L'Équipe",
            "[M]", "M6", "[R]", "RMC Sport 1", "[T]", "TF1", "[#]"), names(screen))
        val indexer = screen.recyclerView.adapter as SectionIndexer
        assertEquals(listOf("B", "F", "L", "M", "R", "T", "#"), indexer.sections.toList())
        // Section 3 is M, whose title is item 8, after B, F and L with their channels.
        assertEquals(8, indexer.getPositionForSection(3))

        // The index bar's "M" brings M6 into view; tapping it adds it to the user's channels, tapping
        // again removes it
        val list = screen.recyclerView
        // The index bar at the right edge holds seven letters. height × 3.5 / 7 is the middle of
        // the fourth slot, which spans 3/7 to 4/7 of the height, so the touch selects M.
        val y = list.height * 3.5f / 7
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.width - 2f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, list.width - 2f, y, 0))
        // The list scrolls so that M's title, item 8, is the first one visible.
        ui { (list.layoutManager as GridLayoutManager).findFirstVisibleItemPosition() == 8 }
        val added = channelViewModel(screen, screen.viewModelFactory).allChannels.values()
        tap(screen, "M6")
        assertTrue(checked(screen, "M6"))
        // Tapping adds M6 to allChannels as a favourite, and tapping again empties the list.
        ui { added.lastOrNull()?.map { it.id to it.isFavorite } == listOf(6 to true) }
        tap(screen, "M6")
        assertFalse(checked(screen, "M6"))
        ui { added.last().isEmpty() }
    }
}
