/*
 * Drives ContactUsFragment inside a real MainActivity against a local TvApiServer, with the form's
 * address set in the "spotime_contact_us_url" preference before the activity starts. Each test
 * opens the screen, fills in and submits the form, then polls the main looper with await until the
 * fragment has gone, a snackbar text shows or a field error appears. The cases are a successful
 * send, missing or malformed fields named by the server, a reply that is not JSON, a reply that
 * arrives after the screen is left, and an unreachable server. The teardown settles background
 * work, lets the snackbar time out and only then stops the server.
 */
package b.a.a.g.h.contactus

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.BackgroundWork
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.letSnackbarTimeOut
import fr.ralrovik.tv.ui.main.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import tvapi.TvApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContactUsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started as the test instance is built, so each test gets its own server, shut down in stop.
     */
    private val server = TvApiServer().start()
    private lateinit var activity: MainActivity

    @After
    fun stop() {
        // Waits for the counted Rx and executor work first, so nothing it posts to the main looper
        // runs after this test.
        BackgroundWork.settle()
        letSnackbarTimeOut()
        server.shutdown()
    }

    /** The app started with the contact form at [url], and Contact us opened as Settings opens it. */
    private fun open(url: String): ContactUsFragment {
        // Moves Robolectric's clock forward to the real wall clock, as it would be on a device.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()))
        // commit writes synchronously, so the address is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("spotime_contact_us_url", url).commit()
        // Counting must start before the activity is built so that the tasks started by its launch
        // are tracked.
        BackgroundWork.track()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showContactUs()
        ShadowLooper.idleMainLooper()
        // The !! fails here unless exactly one ContactUsFragment is found.
        return shown()!!
    }

    /**
     * Looks one level down, among the child fragments of each top-level fragment; singleOrNull
     * gives null for none or for more than one.
     */
    private fun shown() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<ContactUsFragment>().singleOrNull()

    /**
     * Collects the text of every TextView under the view recursively, whether or not it is shown.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches the whole window decor, which holds the snackbar's views as well as the screen's.
     */
    private fun snackbarShows(text: Int) = texts(activity.window.decorView).contains(app.getString(text))

    private fun ContactUsFragment.fill(name: String, email: String, subject: String, message: String) {
        edName.setText(name)
        edMail.setText(email)
        edSubject.setText(subject)
        edMessage.setText(message)
        // Each call submits, so calling fill twice sends the form twice.
        submit.performClick()
    }

    @Test
    fun filledFormIsSentThenSuccessIsShownAndTheScreenCloses() {
        open(server.url + "contact").fill("Ana", "ana@example.org", "Guide TV", "Bonjour")
        // Success needs both outcomes: the fragment removed and the success snackbar on screen.
        await { shown() == null && snackbarShows(R.string.email_success) }
    }

    @Test
    fun fieldsTheServerNamesAreMarkedRequiredAndABadAddressAsSuch() {
        val form = open(server.url + "contact")
        val required = app.getString(R.string.field_required)
        // Name and subject filled, address and message empty: only the last two should come back
        // as required.
        form.fill("Ana", "", "Guide TV", "")
        await { form.inputMessage.error == required }
        assertEquals(required, form.inputMail.error)
        assertTrue(form.inputName.error.isNullOrEmpty() && form.inputSubject.error.isNullOrEmpty())

        // The second submission gives a non-empty but malformed address, so its error changes to
        // the bad-format text while the message stays required and the screen stays open.
        form.fill("Ana", "ana", "Guide TV", "")
        await { form.inputMail.error == app.getString(R.string.email_bad_format) }
        assertEquals(required, form.inputMessage.error)
        assertSame(form, shown())
    }

    @Test
    fun replyThatIsNotJsonShowsTheSendingError() {
        // the site answers a POST to its privacy page with an empty 405
        val form = open(server.url + "privacy")
        // A 405 with an empty body is not JSON, so the send is reported as failed and the form
        // stays.
        form.fill("Ana", "ana@example.org", "Guide TV", "Bonjour")
        await { snackbarShows(R.string.email_error) }
        assertSame(form, shown())
    }

    @Test
    fun replyArrivingAfterTheScreenIsLeftChangesNothing() {
        val form = open(server.url + "contact")
        // Back removes the fragment before any reply exists.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertNull(shown())
        // the site's reply to a form with every field missing, as OkHttp hands it over once the user has left
        val call = OkHttpClient().newCall(Request.Builder().url(server.url + "contact").post(FormBody.Builder().build()).build())
        // The callback is built on the detached fragment and handed a real response synchronously;
        // the test passes if nothing throws and no screen comes back.
        EmailCallback(form).onResponse(call, call.execute())
        ShadowLooper.idleMainLooper()
        assertNull(shown())
    }

    @Test
    fun unreachableServerShowsTheSendingError() {
        // A server started and at once shut down leaves an address whose port refuses connections.
        val closed = TvApiServer().start()
        closed.shutdown()
        val form = open(closed.url + "contact")
        form.fill("Ana", "ana@example.org", "Guide TV", "Bonjour")
        await { snackbarShows(R.string.email_error) }
        assertSame(form, shown())
    }
}
