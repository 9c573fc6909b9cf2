/*
 * Opens the privacy policy screen from a started MainActivity and checks that its WebView loads
 * the address stored as the spotime_privacy_url default preference. It also checks that the
 * toolbar shows the policy title and that the back arrow removes the fragment. A local TvApiServer
 * provides that address. BackgroundWork.track runs before the activity starts, and settle runs
 * before the server shuts down.
 */
package app.privacy

import android.webkit.WebView
import android.widget.TextView
import androidx.preference.PreferenceManager
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.BackgroundWork
import fr.ralrovik.tv.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import tvapi.TvApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyFragmentTest {

    @Test
    fun privacyPolicyLoadsThePageOfTheSettingAndBackCloses() {
        // Moves Robolectric's clock forward by its gap to the JVM's wall clock, so the app's time
        // reads as now.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()))
        val app = RuntimeEnvironment.getApplication()
        val server = TvApiServer().start()
        // commit() writes synchronously, so the fragment reads the address as soon as it opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("spotime_privacy_url", server.url + "privacy").commit()
        BackgroundWork.track()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // singleOrNull gives null when no policy fragment is attached, and also when more than one
        // is.
        fun shown() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PrivacyPolicyFragment>().singleOrNull()

        activity.showPrivacyPolicy()
        ShadowLooper.idleMainLooper()
        val view = shown()!!.requireView()
        // The shadow WebView records the last URL passed to loadUrl, without any real page load.
        assertEquals(server.url + "privacy", shadowOf(view.findViewById<WebView>(R.id.privacy_webview)).lastLoadedUrl)
        assertEquals(app.getString(R.string.settings_privacy_policy_title),
            view.findViewById<TextView>(R.id.toolbar_text_central_text).text.toString())

        view.findViewById<android.view.View>(R.id.toolbar_text_back_arrow).performClick()
        ShadowLooper.idleMainLooper()
        // After the back arrow the fragment is no longer among the children.
        assertTrue(shown() == null)
        BackgroundWork.settle()
        server.shutdown()
    }
}
