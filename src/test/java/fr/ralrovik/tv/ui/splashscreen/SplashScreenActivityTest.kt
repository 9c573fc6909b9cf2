/*
 * Checks the first-launch flow through AppStart. The splash screen shows an interstitial and
 * starts nothing until the interstitial is closed. Closing it starts the onboarding and finishes
 * the splash screen. Skipping the onboarding starts the main screen.
 */
package fr.ralrovik.tv.ui.splashscreen

import android.view.View
import fr.ralrovik.tv.R
import fr.ralrovik.tv.ui.main.MainActivity
import fr.ralrovik.tv.ui.onboarding.OnBoardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    private val app = AppStart()

    @After
    fun tearDown() = app.close()

    @Test
    fun launcherShowsTheInterstitialThenTheOnboardingOnlyOnTheFirstLaunch() {
        val splash = app.launch()
        assertTrue(app.ad().isShowing)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        val first = app.closeAd(splash)
        assertEquals(OnBoardingActivity::class.java.name, first.component!!.className)
        assertTrue(splash.isFinishing)

        val onBoarding = app.onBoarding(first)
        onBoarding.findViewById<View>(R.id.skip).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(onBoarding).nextStartedActivity.component!!.className)

        // On a second launch in the same test, the splash screen stays open while its interstitial
        // shows. Once the interstitial is closed, it starts the main screen instead of the
        // onboarding.
        val again = app.launch()
        assertFalse(again.isFinishing)
        assertEquals(MainActivity::class.java.name, app.closeAd(again).component!!.className)
    }
}
