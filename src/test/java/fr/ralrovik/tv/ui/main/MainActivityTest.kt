package fr.ralrovik.tv.ui.main

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.main.fragment.RootFragment
import app.ui.FragmentTabAdapter
import fr.ralrovik.tv.R
import fr.ralrovik.tv.TvApplication
import kotlinx.android.synthetic.main.activity_main.navigation
import kotlinx.android.synthetic.main.activity_main.viewpager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Starts the manifest's launcher activity, as the launcher does. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className) as Class<MainActivity>
        return Robolectric.buildActivity(type, intent).setup().also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun startsThroughTheApplicationComponent() {
        val activity = launch().get()
        println("shadow " + ShadowSystem.currentTimeMillis() + " real " + System.currentTimeMillis())
        assertTrue(activity.application is TvApplication)
        assertEquals(4, navigation(activity).menu.size())
    }

    private fun navigation(a: Activity) = a.navigation
}
