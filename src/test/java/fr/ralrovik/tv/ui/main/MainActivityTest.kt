/*
 * Launches MainActivity under Robolectric, with the application's dependency injection, and checks
 * injected fields, a bottom navigation over a four-page pager, per-tab back stacks, Settings
 * pushed on the current tab, the return to the first tab after a day-old pause, and the remote
 * api_url and consent dialog at start. Before each test Android's clock is set to the wall clock
 * and background work begins to be counted. After each test it is settled, so loads started by a
 * launch finish inside the test that started them.
 */
package fr.ralrovik.tv.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.bouquet.BroadcastViewModel
import app.main.fragment.RootFragment
import app.settings.ui.SettingsFragment
import app.ui.FragmentTabAdapter
import app.view.ids.ViewIds
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.ralrovik.tv.R
import fr.ralrovik.tv.TvApplication
import fr.ralrovik.tv.data.BackgroundWork
import kotlinx.android.synthetic.main.activity_main.navigation
import kotlinx.android.synthetic.main.activity_main.viewpager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read from the same application the activity uses, so values written here are the ones it
     * reads.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    // The app compares its own (real) clock with Android's: set Android's to now, as on a device
    @Before
    fun clockAtNow() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()))
        BackgroundWork.track()
    }

    // Each launch starts fetches and loads that the tests don't wait for: they finish before the next test
    @After
    fun settle() = BackgroundWork.settle()

    /** Starts the main screen, as the launcher (the splash screen) does once the onboarding is done. */
    private fun launch(): ActivityController<MainActivity> {
        // Idling once after setup runs the work the start posted before the test asserts.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * The cast throws unless the pager's adapter is a FragmentTabAdapter.
     */
    private fun MainActivity.tabs() = viewpager.adapter as FragmentTabAdapter

    /**
     * Setting selectedItemId acts as a tap on that item, and idling lets the page change that
     * follows run.
     */
    private fun MainActivity.tap(itemId: Int) {
        navigation.selectedItemId = itemId
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun applicationInitialisesAdsAndComponentInjectsTheActivity() {
        val activity = launch().get()
        assertTrue(activity.application is TvApplication)
        // The MobileAds app id equals the resource's value, which shows the application's start-up
        // ran.
        assertEquals(app.getString(R.string.admob_app_id), MobileAds.appId)
        // each injected field is set, and the injected factory makes the activity's view model
        assertNotNull(activity.mainAnalyticsLogger)
        assertNotNull(activity.preferenceUtil)
        assertNotNull(activity.dateUtil)
        assertNotNull(activity.remoteConfig)
        assertNotNull(activity.userConsent)
        // The injected factory must be able to create BroadcastViewModel through
        // ViewModelProvider.
        assertNotNull(ViewModelProvider(activity, activity.viewModelFactory).get(BroadcastViewModel::class.java))
    }

    @Test
    fun bottomNavigationShowsFourTabsOverAPagerThatDoesNotSwipe() {
        val activity = launch().get()
        val menu = activity.navigation.menu
        assertEquals(
            listOf(R.id.navigation_home, R.id.navigation_sports, R.id.navigation_tv_channels, R.id.navigation_settings),
            (0 until menu.size()).map { menu.getItem(it).itemId }
        )
        // The ViewIds constants must equal the generated R ids.
        assertEquals(ViewIds.navigation_tv_channels, R.id.navigation_tv_channels)
        assertEquals(ViewIds.viewpager, R.id.viewpager)
        assertEquals(4, activity.tabs().count)
        activity.tap(R.id.navigation_tv_channels)
        // TV channels is the third item, index 2 in the pager.
        assertEquals(2, activity.viewpager.currentItem)
        val page = activity.tabs().getFragment(2) as RootFragment
        assertTrue(page.isResumed)
        // The pager takes no swipe: a touch down is not consumed.
        assertFalse(activity.viewpager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
    }

    @Test
    fun backPopsTheCurrentTabsStackThenFinishes() {
        val activity = launch().get()
        val home = activity.tabs().getFragment(0) as RootFragment
        val sports = activity.tabs().getFragment(1) as RootFragment
        // Each tab keeps its own child back stack: one entry is pushed on home, then one on sports
        // after switching to it.
        home.showFragment(Fragment(), true)
        activity.tap(R.id.navigation_sports)
        sports.showFragment(Fragment(), true)
        ShadowLooper.idleMainLooper()

        // The first back pops only the current tab's (sports) stack, and home's entry stays.
        activity.onBackPressed()
        assertEquals(0, sports.childFragmentManager.backStackEntryCount)
        assertEquals(1, home.childFragmentManager.backStackEntryCount)
        assertFalse(activity.isFinishing)

        // With the sports stack empty, back finishes the activity instead of using home's stack.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsPageIsPushedOnTheCurrentTabAndBackPopsIt() {
        val activity = launch().get()
        val home = activity.tabs().getFragment(0) as RootFragment
        activity.showSettingsPage()
        ShadowLooper.idleMainLooper()
        // Pushed on the current tab's child manager, home at index 0.
        assertTrue(home.childFragmentManager.fragments.last() is SettingsFragment)
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(0, home.childFragmentManager.backStackEntryCount)
        assertFalse(home.childFragmentManager.fragments.any { it is SettingsFragment })
    }

    @Test
    fun resumingOnAnotherDayReturnsToTheFirstTab() {
        val controller = launch()
        val activity = controller.get()
        activity.tap(R.id.navigation_settings)
        // A pause and a resume on the same day keep the Settings tab, index 3.
        controller.pause().resume()
        assertEquals(3, activity.viewpager.currentItem)

        controller.pause()
        // Written between pause and resume, so resume sees a pause a day old and returns to tab 0
        // with the first item checked.
        prefs.edit().putLong("home_paused", System.currentTimeMillis() - Duration.ofDays(1).toMillis()).commit()
        controller.resume()
        assertEquals(0, activity.viewpager.currentItem)
        assertTrue(activity.navigation.menu.getItem(0).isChecked)
    }

    @Test
    fun startStoresRemoteApiUrlAndAsksForConsentUntilGiven() {
        // backendValues is global, so it is cleared in finally even if the launch throws.
        FirebaseRemoteConfig.backendValues["api_url"] = "http://127.0.0.1:8080/"
        try {
            launch()
        } finally {
            FirebaseRemoteConfig.backendValues.clear()
        }
        // The remote value is stored over the api_url preference at start.
        assertEquals("http://127.0.0.1:8080/", prefs.getString("api_url", null))

        val form = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(form.isShowing)
        // Picking the first item records personalised consent.
        Shadows.shadowOf(form).clickOnItem(0)
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).consentStatus)

        launch()
        // With consent given, a second launch shows no new dialog: the latest one is still the
        // first form.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog())
    }
}
