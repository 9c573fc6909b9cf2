/*
 * Checks under Robolectric how CloseButtonReveal responds to the ad activity's state. While the
 * content web view is visible it adds no close button. Once that view is gone, it attaches a
 * button to the container with a one-second animation, and clicking the button evaluates the close
 * script in the script web view. With the script web view cleared, it finishes the activity
 * instead.
 */
package ads.core

import android.view.View
import jp.maio.sdk.android.HtmlBasedAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CloseButtonRevealTest {
    /**
     * setup() drives the activity through its lifecycle before any test runs, and JUnit builds a
     * fresh instance per test method.
     */
    private val activity = Robolectric.buildActivity(HtmlBasedAdActivity::class.java).setup().get()

    @Test
    fun showsTheCloseButtonOnceTheContentIsHiddenAndItClosesThePage() {
        // The first run happens while the content web view is still visible, so no button is
        // expected yet.
        CloseButtonReveal(activity, activity).run()
        assertNull(activity.closeButton)
        activity.contentWebView.visibility = View.GONE
        CloseButtonReveal(activity, activity).run()
        assertSame(activity.container, activity.closeButton.parent)
        assertEquals(1000L, activity.closeButton.animation.duration)
        activity.closeButton.performClick()
        // The click is routed to the script web view, and the shadow keeps the last JavaScript
        // evaluated, so the exact string is compared.
        assertEquals("javascript:setTimeout(Maio.closeAd(true), 0);", shadowOf(activity.scriptWebView).lastEvaluatedJavascript)
    }

    @Test
    fun finishesTheActivityWithoutItsWebViews() {
        // With the script web view cleared, a run must leave the activity finishing.
        activity.scriptWebView = null
        CloseButtonReveal(activity, activity).run()
        assertTrue(activity.isFinishing)
    }
}
