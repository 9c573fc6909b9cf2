package fr.ralrovik.tv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import tvapi.TvApiServer
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does (the manifest's launcher activity), with the TV API stand-in on
 * 127.0.0.1 as its api_url, and goes on as a new user does (closes the ad, pages through the onboarding
 * and finishes it); saves each screen to target/start-*.png and prints its texts.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // Android creates the manifest's providers at start (Picasso.get() takes its context from its own)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()))
        val server = TvApiServer().start()
        val app = RuntimeEnvironment.getApplication()
        // the address as the stored preference and as what Remote Config's backend serves, which
        // the app stores over the preference at start
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_url", server.url).commit()
        FirebaseRemoteConfig.backendValues["api_url"] = server.url
        // the contact form and privacy page served with it (Settings > Contact us, Privacy policy)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("spotime_contact_us_url", server.url + "contact")
            .putString("spotime_privacy_url", server.url + "privacy").commit()

        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        ShadowLooper.idleMainLooper()
        show(activity, "1-launcher")
        // as a new user: close the interstitial, page through the onboarding and finish it
        ShadowDialog.getLatestDialog()?.dismiss()
        ShadowLooper.idleMainLooper()
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            settle()
            show(activity, "2-" + activity.javaClass.simpleName)
            listOf(R.id.next, R.id.finish).forEach { id -> activity.findViewById<View>(id)?.takeIf { it.isShown }?.performClick() }
            settle()
        }
        server.shutdown()
        FirebaseRemoteConfig.backendValues.clear()
    }

    /** Runs the main looper a few seconds, while the screen's data arrives from the stand-in. */
    private fun settle() = repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }

    /** Saves the screen to target/start-<name>.png and prints its texts. */
    private fun show(activity: Activity, name: String) {
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/start-$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val apiUrl = PreferenceManager.getDefaultSharedPreferences(activity).getString("api_url", null)
        println("${activity.javaClass.name} with api_url $apiUrl, screen saved to ${png.absolutePath}")
        texts(screen).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
