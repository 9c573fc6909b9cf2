/*
 * Runs the onboarding as AppStart reaches it, by launching, closing the ad and arriving at the
 * onboarding screen. It then checks the buttons on the first page, the bouquet spinner and the
 * subscription row on the channels page, and that finishing starts MainActivity and stores
 * onboarding_done. Each test has its own AppStart, closed after it.
 */
package fr.ralrovik.tv.ui.onboarding

import android.view.View
import android.widget.Spinner
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.intro.channels.IntroChannelsFragment
import app.ui.FragmentTabAdapter
import app.ui.intro.IntroHomeFragment
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.ui.main.MainActivity
import fr.ralrovik.tv.ui.splashscreen.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {
    private val app = AppStart()

    @After
    fun tearDown() = app.close()

    @Test
    fun pagesThroughTheIntroWithItsBouquetRowsAndFinishesIntoMainOnce() {
        // The calls nest: launch, then closeAd on its result, then onBoarding on that.
        val onBoarding = app.onBoarding(app.closeAd(app.launch()))
        val pager = onBoarding.findViewById<ViewPager>(R.id.viewpager)
        val pages = pager.adapter as FragmentTabAdapter
        // Reads only the view's own visibility, not that of its parents.
        fun visible(id: Int) = onBoarding.findViewById<View>(id).visibility == View.VISIBLE
        assertTrue(pages.getFragment(0) is IntroHomeFragment)
        // First page: skip and next shown, finish hidden.
        assertEquals(listOf(true, true, false), listOf(visible(R.id.skip), visible(R.id.next), visible(R.id.finish)))

        onBoarding.findViewById<View>(R.id.next).performClick()
        // The page change is posted, and idling runs it.
        ShadowLooper.idleMainLooper()
        assertEquals(1, pager.currentItem)
        // On the second page, which is the last, only finish is shown.
        assertEquals(listOf(false, false, true), listOf(visible(R.id.skip), visible(R.id.next), visible(R.id.finish)))

        // the channels page: the broadcaster bouquet spinner, then the subscriptions with their "+"
        val list = (pages.getFragment(1) as IntroChannelsFragment).requireView()
            .findViewById<RecyclerView>(R.id.fragment_intro_channels_recycler_view)
        // Position 0 holds the spinner row, and the !! fails if that holder has not been laid out.
        val spinner = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Spinner>(R.id.settings_item_spinner)
        // The bouquets are listed in the order the server sends them.
        assertEquals(listOf("TNT", "Satellite"), (0 until spinner.count).map { (spinner.getItemAtPosition(it) as BouquetContent).name })
        val subscriptions = list.findViewHolderForAdapterPosition(1)!!.itemView
        // isShown requires the view and each of its ancestors to be visible.
        assertTrue(subscriptions.findViewById<View>(R.id.settings_item_plus_tag).isShown)

        onBoarding.findViewById<View>(R.id.finish).performClick()
        // Finish starts MainActivity and closes the onboarding screen.
        assertEquals(MainActivity::class.java.name, shadowOf(onBoarding).nextStartedActivity.component!!.className)
        assertTrue(onBoarding.isFinishing)
        // what the splash screen reads to go straight to the main screen next time
        assertTrue(PreferenceManager.getDefaultSharedPreferences(onBoarding).getBoolean("onboarding_done", false))
    }
}
