/*
 * Drives the settings tab of a fully started app under Robolectric and checks its thirteen-row
 * list, the TV show switch, the bouquet spinner, the subscription checklist and the rows that open
 * other screens. Each test starts from openSettingsTab, which selects the tab, takes the
 * SettingsFragment from that tab's RootFragment and waits until all thirteen rows have bound
 * holders, so row(position) can read any row's view directly. Results are checked in three places:
 * the views, the database reached through app.rig.db with io, and the events recorded on the
 * FirebaseAnalytics instance. goOffline changes the shadow connectivity state and broadcasts the
 * change so the rows that depend on the network redraw.
 */
package app.settings.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import app.channels.ui.ChannelsFragment as MyChannelsFragment
import app.settings.channels.ChannelsFragment as AllChannelsFragment
import app.adapter.delegate.DelegateAdapter
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import app.broadcast.list.BroadcastListFragment
import app.home.ui.HomeFragment
import app.main.fragment.RootFragment
import app.privacy.PrivacyPolicyFragment
import app.reminder.adapter.MyRemindersFragment
import app.sports.validation.MySportsFragment
import b.a.a.g.h.contactus.ContactUsFragment
import app.ui.FragmentTabAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.letSnackbarTimeOut
import fr.ralrovik.tv.ui.main.MainActivity
import fr.ralrovik.tv.ui.splashscreen.AppStart
import kotlinx.android.synthetic.main.activity_main.navigation
import kotlinx.android.synthetic.main.activity_main.viewpager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The settings tab of the started app; the screen is tall enough to show every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsFragmentTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test starts its own app and
     * rig.
     */
    private val app = AppStart()
    private val context = app.rig.context
    private lateinit var main: MainActivity
    private lateinit var settings: SettingsFragment

    /**
     * Event names only, in the order they were logged; startup logs events too, so tests compare
     * counts or the newest entries rather than the whole list.
     */
    private val events get() = FirebaseAnalytics.getInstance(context).events.map { it.first }
    /**
     * Ids of the bouquets flagged favourite in the database; both the bouquet spinner and the
     * subscription checklist show up here, e.g. choosing spinner entry 1 leaves exactly [1002].
     */
    private fun favouriteBouquets() = io { app.rig.db.bouquetDao().getBouquets() }.filter { it.isFavorite }.map { it.id }

    @Before
    fun openSettingsTab() {
        main = app.main()
        main.navigation.selectedItemId = R.id.navigation_settings
        ShadowLooper.idleMainLooper()
        // The settings tab is pager page 3; single() expects its RootFragment to hold only the
        // settings screen, so it fails if any screen was already pushed.
        val host = (main.viewpager.adapter as FragmentTabAdapter).getFragment(3) as RootFragment
        settings = host.childFragmentManager.fragments.single() as SettingsFragment
        // Both conditions are needed: row() uses !! on findViewHolderForAdapterPosition and throws
        // for an unbound position, so the last position must be bound too, which the h2000dp
        // qualifier makes possible.
        await { settings.settingsAdapter.itemCount == 13 && settings.recyclerView.findViewHolderForAdapterPosition(12) != null }
        // rows ignore taps in the first 300 ms after they are made
        Thread.sleep(300)
        // Runs whatever was posted to the main looper during the sleep before a test taps
        // anything.
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        letSnackbarTimeOut()
        app.close()
    }

    /**
     * Throws a NullPointerException for a position without a bound holder; openSettingsTab makes
     * sure positions 0 to 12 are bound.
     */
    private fun row(position: Int): View = settings.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private fun goOffline() {
        // A null active network makes the app see no connection; the broadcast tells its
        // listeners, and the idle lets them redraw rows before the test reads them.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Collects texts depth-first in child order and drops empty ones, so a container whose labels
     * are all blank gives an empty list; views that are neither TextView nor ViewGroup add
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun listsTheSectionsAndRowsOfTheRepository() {
        // Section headers carry settings_title and item rows carry settings_item_title, so each
        // row is tried as a header first and then as an item.
        val titles = (0 until 13).map { row(it).findViewById<TextView>(R.id.settings_title)?.text ?: row(it).findViewById<TextView>(R.id.settings_item_title).text }
        assertEquals(listOf(R.string.title_sports, R.string.settings_my_sports, R.string.title_tv_channels, R.string.settings_my_bouquet_title,
            R.string.settings_my_subscription_title, R.string.settings_my_channels, R.string.settings_title_options, R.string.settings_tv_show,
            R.string.settings_my_reminders_title, R.string.settings_title_about, R.string.settings_contact_us_title,
            R.string.settings_privacy_policy_title, R.string.settings_version_app_title).map { context.getString(it) }, titles.map { it.toString() })
        // The bouquet spinner has two entries, the subscriptions row shows its add tag, and the TV
        // show switch starts checked.
        assertEquals(2, row(3).findViewById<Spinner>(R.id.settings_item_spinner).count)
        assertTrue(row(4).findViewById<View>(R.id.settings_item_plus_tag).isShown)
        assertTrue(row(7).findViewById<SwitchCompat>(R.id.settings_item_switch).isChecked)
        assertEquals("1.0.3", row(12).findViewById<TextView>(R.id.settings_item_description).text.toString())
    }

    @Test
    fun tvShowSwitchHidesAndShowsTheGuidesTvShowsSavesAndLogsIt() {
        row(7).findViewById<SwitchCompat>(R.id.settings_item_switch).performClick()
        // The default true means a missing key would read as on, so only a saved false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("display_tv_show", true))
        val event = FirebaseAnalytics.getInstance(context).events.last()
        assertEquals("settings_display_tv_show", event.first)
        assertEquals("false", event.second!!.getString("tv_show_displayed"))
        assertFalse(guideListsTvShow())

        // guideListsTvShow leaves the Home tab selected, so the test returns to settings before
        // turning the switch back on; the Guide reloads asynchronously, hence the await.
        main.navigation.selectedItemId = R.id.navigation_settings
        ShadowLooper.idleMainLooper()
        row(7).findViewById<SwitchCompat>(R.id.settings_item_switch).performClick()
        await { guideListsTvShow() }
    }

    /** Whether yesterday's page of the Guide tab, once loaded, lists the TV show 9002 (on TF1, a channel of the bouquet chosen at the start). */
    private fun guideListsTvShow(): Boolean {
        // Called with another tab showing; the HomeFragment is looked for among the children of
        // every top-level fragment, and single() fails if there is none or more than one.
        main.navigation.selectedItemId = R.id.navigation_home
        ShadowLooper.idleMainLooper()
        val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().single()
        home.viewpager.currentItem = 0
        val yesterday = home.pagerAdapter.getFragment(0) as BroadcastListFragment
        // Both checks are needed, so the page's broadcasts are set and loading has finished before
        // contents is read.
        await { yesterday.broadcasts != null && yesterday.progress.visibility == View.GONE }
        // The cast throws if contents holds anything other than BroadcastContent.
        return yesterday.contents.any { (it as BroadcastContent).id == 9002 }
    }

    @Test
    fun bouquetSpinnerChoosesTheBroadcasterOnlyWhileOnline() {
        val spinner = row(3).findViewById<Spinner>(R.id.settings_item_spinner)
        assertTrue(spinner.isEnabled)
        // Counted first, since startup may already have logged this event.
        val logged = events.count { it == "settings_bouquet_selected" }
        // as the dropdown selects (Robolectric's one-argument setSelection also calls the listener itself)
        spinner.setSelection(1, false)
        ShadowLooper.idleMainLooper()
        // The new favourite reaches the database asynchronously, so the test polls until only
        // bouquet 1002 is left.
        await { favouriteBouquets() == listOf(1002) }
        assertEquals(logged + 1, events.count { it == "settings_bouquet_selected" })

        goOffline()
        // While offline the spinner is disabled, so the broadcaster cannot be changed.
        assertFalse(row(3).findViewById<Spinner>(R.id.settings_item_spinner).isEnabled)
    }

    @Test
    fun oneHolderBoundInTurnToRowsOfOtherKindsShowsOnlyEachRowsOwnParts() {
        val adapter = settings.settingsAdapter
        // One holder is made with the view type of position 4 and then bound to rows of other
        // kinds, to check that each bind resets the parts the previous row set.
        val holder = adapter.createViewHolder(settings.recyclerView, adapter.getItemViewType(4))
        val spinner = holder.itemView.findViewById<Spinner>(R.id.settings_item_spinner)
        val switch = holder.itemView.findViewById<SwitchCompat>(R.id.settings_item_switch)
        // My subscriptions (tags), then My bouquet (spinner)
        listOf(4, 3).forEach { adapter.bindViewHolder(holder, it) }
        // The subscription tags shown by binding row 4 must be hidden once the same holder shows
        // the bouquet row.
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.settings_item_tag_container).visibility)
        // Entry 0 is the bouquet chosen at the start.
        assertEquals(0, spinner.selectedItemPosition)

        // the bouquet is changed on the list's own row, then this holder shows My sports and My bouquet again
        row(3).findViewById<Spinner>(R.id.settings_item_spinner).setSelection(1, false)
        await { favouriteBouquets() == listOf(1002) }
        // Binding My sports in between makes the holder pass through a row without a spinner
        // before it shows the bouquet row again.
        listOf(1, 3).forEach { adapter.bindViewHolder(holder, it) }
        assertEquals(View.VISIBLE, spinner.visibility)
        assertEquals(1, spinner.selectedItemPosition)
        // Identity check: the holder itself must be the spinner's listener after rebinding.
        assertTrue(spinner.onItemSelectedListener === holder)

        // the TV show switch turned off, then the holder shows My sports and the TV show row again
        adapter.bindViewHolder(holder, 7)
        switch.performClick()
        listOf(1, 7).forEach { adapter.bindViewHolder(holder, it) }
        // After rebinding rows 1 and 7 the switch shows the saved off state, not a leftover from
        // row 1.
        assertFalse(switch.isChecked)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("display_tv_show", true))
    }

    @Test
    fun aChannelThatOnlyTheFormerBouquetHadIsListedInAllChannels() {
        // the onboarding chose TNT; Satellite lacks L'Équipe (position 21 in TNT)
        row(3).findViewById<Spinner>(R.id.settings_item_spinner).setSelection(1, false)
        ShadowLooper.idleMainLooper()
        // Channel 14 belongs only to the former bouquet; after the switch its bouquetId drops to
        // 0.
        await { io { app.rig.db.channelDao().getChannels() }.single { it.id == 14 }.bouquetId == 0 }
        // Row 5 opens My channels, whose toolbar action at 184 opens the list of all channels.
        row(5).performClick()
        ShadowLooper.idleMainLooper()
        settings.parentFragmentManager.fragments.last().requireView().findViewById<View>(R.id.toolbar_text_add_channel).performClick()
        // The as? casts make the condition false instead of throwing until the new fragment and
        // its adapter are in place.
        await { ((settings.parentFragmentManager.fragments.last() as? AllChannelsFragment)?.recyclerView?.adapter as? DelegateAdapter)?.items?.any { (it as? ChannelContent)?.id == 14 } == true }
    }

    @Test
    fun subscriptionsAreAddedFromTheChecklistAndRemovedByTheirTag() {
        row(4).findViewById<View>(R.id.settings_item_plus_tag).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val checklist = dialog.findViewById<ListView>(R.id.dialog_settings_lv)
        // Lets the ListView lay out its rows before getChildAt and texts read them.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("beIN Sports", "RMC Sport"), checklist.texts())
        // Ticks the first entry, whose bouquet id is 2001.
        checklist.getChildAt(0).findViewById<CheckBox>(R.id.row_spinner_checkbox).performClick()
        dialog.findViewById<View>(R.id.dialog_submit_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        await { favouriteBouquets().contains(2001) }
        // containsAll ignores order and any other events logged in between.
        assertTrue(events.containsAll(listOf("settings_add_subscription", "settings_subscription_selected")))
        val tags = row(4).findViewById<ViewGroup>(R.id.settings_item_tag_container)
        assertEquals(listOf("beIN Sports"), tags.texts())

        // Tapping child 1 of the tag container removes the subscription.
        tags.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        await { !favouriteBouquets().contains(2001) }
        assertEquals("settings_remove_subscription", events.last())
        // The row is looked up again, since it is rebound after the change.
        assertEquals(emptyList<String>(), row(4).findViewById<ViewGroup>(R.id.settings_item_tag_container).texts())

        goOffline()
        row(4).findViewById<View>(R.id.settings_item_plus_tag).performClick()
        ShadowLooper.idleMainLooper()
        // While offline the add tag shows the no-network message instead of the checklist, so the
        // whole window is searched for it.
        assertTrue(settings.requireActivity().window.decorView.texts().contains(context.getString(R.string.no_network_available)))
    }

    @Test
    fun rowsOpenTheirScreensThroughMainActivityAndLogThem() {
        val before = events.size
        // My sports, My channels, My reminders, Contact us, Privacy policy
        listOf(1, 5, 8, 10, 11).forEach { row(it).performClick() }
        ShadowLooper.idleMainLooper()
        // Only events logged after the taps are kept, filtered to the settings_ prefix.
        assertEquals(listOf("settings_my_sports", "settings_my_channels", "settings_reminders", "settings_privacy_policy"),
            events.drop(before).filter { it.startsWith("settings_") })
        // each pushed on the settings tab
        assertEquals(listOf(SettingsFragment::class.java, MySportsFragment::class.java, MyChannelsFragment::class.java,
            MyRemindersFragment::class.java, ContactUsFragment::class.java, PrivacyPolicyFragment::class.java),
            settings.parentFragmentManager.fragments.map { it.javaClass })
    }
}
