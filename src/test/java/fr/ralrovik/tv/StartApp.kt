package fr.ralrovik.tv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import tvapi.TvApiServer
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does (the manifest's launcher activity), with the TV API stand-in on
 * 127.0.0.1 as its api_url; saves the screen to target/start-screen.png and prints its texts.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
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
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        ShadowLooper.idleMainLooper()

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val apiUrl = PreferenceManager.getDefaultSharedPreferences(app).getString("api_url", null)
        println("${intent.component!!.className} with api_url $apiUrl, screen saved to ${png.absolutePath}")
        texts(screen).forEach { println("  $it") }
        server.shutdown()
        FirebaseRemoteConfig.backendValues.clear()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
