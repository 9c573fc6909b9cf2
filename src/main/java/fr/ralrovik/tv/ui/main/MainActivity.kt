/*
 * Runs the main screen as four tabs in a ViewPager, switched from a bottom navigation bar, with
 * each tab a HostFragment that wraps one root screen. The show methods push a new screen onto
 * whichever tab is current. The navigation listener and onPageSelected keep menu and pager in
 * step, matched by position. onPause saves a timestamp that onResume checks to rebuild the tabs on
 * a new day. When the launch intent carries the notification action, attaching the home host
 * starts a broadcast fetch by id.
 */
package fr.ralrovik.tv.ui.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.internalbroadcast.InternalBroadcastLogger
import fr.ralrovik.core.ui.base.BaseActivity
import fr.ralrovik.notification.AlarmReceiver
import app.prefs.PreferenceStore
import fr.ralrovik.tv.R
import app.ui.FragmentTabAdapter
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent
import app.broadcast.detail.BroadcastDetailFragment
import app.channels.list.ChannelsFragment
import app.home.ui.HomeFragment
import app.main.fragment.RootFragment as HostFragment
import app.main.fragment.BaseFragment as NavigatorFragment
import app.settings.ui.SettingsFragment
import app.channels.ui.ChannelsFragment as MyChannelsFragment
import b.a.a.g.h.contactus.ContactUsFragment
import app.privacy.PrivacyPolicyFragment
import app.reminder.adapter.MyRemindersFragment
import app.sports.validation.MySportsFragment
import app.sports.list.SportsListFragment
import app.util.ConsentManager
import app.util.DateHelper
import app.bouquet.BroadcastViewModel
import app.main.broadcast.BroadcastContentHandler
import app.main.broadcast.RemoteConfigListener
import app.main.broadcast.BroadcastNotFoundHandler
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(),
    ViewPager.OnPageChangeListener {

    // The viewModels delegate reads this factory only when broadcastViewModel is first used, so it
    // must be set by then.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mainAnalyticsLogger: InternalBroadcastLogger
    @Inject
    lateinit var preferenceUtil: PreferenceStore
    @Inject
    lateinit var dateUtil: DateHelper
    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig
    @Inject
    lateinit var userConsent: ConsentManager

    private val broadcastViewModel: BroadcastViewModel by viewModels { viewModelFactory }
    // Assigned in setupViewPager, which onCreate calls; a show method called before that throws
    // UninitializedPropertyAccessException.
    private lateinit var pagerAdapter: FragmentTabAdapter

    // Shows the page whose position matches the selected menu item
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        for (position in 0 until navigation.menu.size()) {
            // Matches by item id to find the index, so the third menu item opens page 2; menu
            // order must follow the fragment list in setupViewPager.
            if (navigation.menu.getItem(position).itemId == item.itemId) {
                viewpager.setCurrentItem(position, false)
                // Returning true lets BottomNavigationView mark the item selected; the false below
                // leaves the selection unchanged when no item matches.
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    fun showMyChannels() {
        // The cast holds because setupViewPager wraps every page in a HostFragment; a page of
        // another type would throw ClassCastException.
        val rootFragment =
            pagerAdapter.getFragment(viewpager.currentItem) as HostFragment
        rootFragment.showFragment(MyChannelsFragment.newInstance(), true)

    }

    fun showContactUs() {
        val rootFragment =
            pagerAdapter.getFragment(viewpager.currentItem) as HostFragment
        rootFragment.showFragment(ContactUsFragment.newInstance(), true)

    }

    fun showSettingsPage() {
        val rootFragment =
            pagerAdapter.getFragment(viewpager.currentItem) as HostFragment
        rootFragment.showFragment(SettingsFragment.newInstance(), true)

    }

    fun showMySports() {
        val rootFragment =
            pagerAdapter.getFragment(viewpager.currentItem) as HostFragment
        rootFragment.showFragment(MySportsFragment.newInstance(), true)

    }

    fun showPrivacyPolicy() {
        val rootFragment =
            pagerAdapter.getFragment(viewpager.currentItem) as HostFragment
        rootFragment.showFragment(PrivacyPolicyFragment.newInstance(), true)

    }


    fun showMyReminders() {
        val rootFragment =
            pagerAdapter.getFragment(viewpager.currentItem) as HostFragment
        rootFragment.showFragment(MyRemindersFragment.newInstance(), true)

    }

    private fun setupViewPager() {
        // List order fixes the tab positions 0 to 3, which the navigation listener and
        // onPageSelected map to menu items by index.
        val fragments = listOf(
            HostFragment.newInstance(HomeFragment.newInstance(null, null)),
            HostFragment.newInstance(SportsListFragment.newInstance()),
            HostFragment.newInstance(ChannelsFragment()),

            HostFragment.newInstance(SettingsFragment())
        )

        pagerAdapter = FragmentTabAdapter(supportFragmentManager)
        viewpager.setPagingEnabled(false)
        pagerAdapter.setFragments(fragments)
        viewpager.setAdapter(pagerAdapter)
        // With the limit equal to the page count, ViewPager keeps every page alive, so each tab
        // keeps its pushed screens while another tab is shown.
        viewpager.setOffscreenPageLimit(pagerAdapter.count)
        viewpager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Reverses the navigation listener: the page position picks the menu item at the same
        // index.
        val menuItem = navigation.menu.getItem(position)
        menuItem.isChecked = true
    }

    override fun onBackPressed() {
        // Back goes first to the fragments through handleBackPress; only when it returns false
        // does the activity finish.
        if (NavigatorFragment.handleBackPress(supportFragmentManager)) {
            return
        }
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_main)
        navigation.setOnNavigationItemSelectedListener(navigationListener)
        setupViewPager()

        // Fetch Remote Config
        val cacheExpiration: Long = 3600
        // Values fetched within the last 3600 seconds are served from cache instead of a new
        // fetch, and RemoteConfigListener gets the result.
        remoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener(
                RemoteConfigListener(
                    this
                )
            )


        userConsent.requestConsentInfo(this)

    }

    override fun onPause() {
        super.onPause()
        val currentTime = System.currentTimeMillis()
        // onResume reads this key to tell whether the day changed while paused.
        preferenceUtil.setLong(this, "home_paused", currentTime)
    }

    override fun onResume() {
        super.onResume()
        val currentTime = System.currentTimeMillis()
        // Defaulting to the current time makes a missing value count as today, so the first resume
        // never resets the tabs.
        val lastTimestamp = preferenceUtil.getLong(this, "home_paused", currentTime)

        // Back to the first tab when the app was last paused on another day
        if (!dateUtil.isToday(lastTimestamp)) {
            // A new adapter with new fragments drops the screens pushed on every tab before
            // returning to tab 0.
            setupViewPager()
            viewpager.currentItem = 0
            navigation.menu.getItem(0).isChecked = true
        }
    }

    // With both arguments null this builds the same HomeFragment as the first tab's root, pushed
    // onto the current tab.
    fun showSportDetail(sportContent: SportContent? = null, channelContent: ChannelContent? = null) {
        val rootFragment = pagerAdapter.getFragment(viewpager.currentItem) as HostFragment
        rootFragment.showFragment(HomeFragment.newInstance(sportContent, channelContent), true)
    }

    override fun onAttachFragment(fragment: Fragment) {
        // Only a host whose pendingFragment is a HomeFragment triggers the fetch, so other tabs
        // attaching do nothing.
        if (fragment is HostFragment && fragment.pendingFragment is HomeFragment) {
            // Launch from a push notification
            if (getIntent().action == AlarmReceiver.BROADCAST_NOTIFICATION_RECEIVED) {
                // A missing extra yields id 0, which is still passed on to the fetch.
                val broadcastId = (getIntent().getIntExtra(AlarmReceiver.NOTIFICATION_ID_EXTRA, 0))
                // Both handlers get this activity, and the not-found handler also gets the id.
                broadcastViewModel.fetchBroadcast(broadcastId,
                    BroadcastContentHandler(this),
                    BroadcastNotFoundHandler(this, broadcastId)
                )
            }
        }
    }

    // Opens the broadcast detail on top of the current tab, with an optional channel.
    fun showBroadcastDetail(broadcastContent: BroadcastContent, channelContent: ChannelContent? = null) {
        val rootFragment = pagerAdapter.getFragment(viewpager.currentItem) as HostFragment
        rootFragment.showFragment(BroadcastDetailFragment.newInstance(broadcastContent, channelContent), true)
    }

}
