package fr.ralrovik.tv.ui.splashscreen

import android.app.Dialog
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.intro.channels.IntroChannelsFragment
import app.ui.FragmentTabAdapter
import com.squareup.picasso.PicassoProvider
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.ui.main.MainActivity
import fr.ralrovik.tv.ui.onboarding.OnBoardingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The app as a user starts it: the TV API stand-in on 127.0.0.1 with api_url pointing at it
 * (DataRig), Android's clock at now, Picasso's provider created, then the manifest's launcher activity.
 */
class AppStart {
    val rig = DataRig()

    init {
        // Picasso.get() takes its context from its provider, which Android creates at start
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()))
    }

    fun close() = rig.close()

    /** The launcher activity, started from the launch intent, with its interstitial on screen. */
    fun launch(): SplashScreenActivity {
        val intent = rig.context.packageManager.getLaunchIntentForPackage(rig.context.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return splash
    }

    /** The interstitial on screen. */
    fun ad(): Dialog = ShadowDialog.getLatestDialog()

    /** Closes the interstitial and returns the intent the splash screen then started. */
    fun closeAd(splash: SplashScreenActivity): Intent {
        ad().dismiss()
        ShadowLooper.idleMainLooper()
        return shadowOf(splash).nextStartedActivity
    }

    /** The onboarding started by [intent], once its channels page shows the bouquet rows. */
    fun onBoarding(intent: Intent): OnBoardingActivity {
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        val intro = (onBoarding.findViewById<ViewPager>(R.id.viewpager).adapter as FragmentTabAdapter).getFragment(1) as IntroChannelsFragment
        val list = intro.requireView().findViewById<RecyclerView>(R.id.fragment_intro_channels_recycler_view)
        await { list.adapter?.itemCount == 2 }
        return onBoarding
    }

    /** The main screen after the first launch: splash, ad closed, onboarding finished. */
    fun main(): MainActivity {
        val onBoarding = onBoarding(closeAd(launch()))
        onBoarding.findViewById<android.view.View>(R.id.skip).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(onBoarding).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return main
    }
}
