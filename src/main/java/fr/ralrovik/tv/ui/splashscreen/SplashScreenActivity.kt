package fr.ralrovik.tv.ui.splashscreen

import android.content.Intent
import android.os.Bundle
import app.ads.interstitial.InterstitialAdHolder
import app.ads.interstitial.InterstitialListener
import app.prefs.PreferenceStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import fr.ralrovik.core.ui.base.BaseActivity
import fr.ralrovik.tv.R
import fr.ralrovik.tv.ui.main.MainActivity
import fr.ralrovik.tv.ui.onboarding.OnBoardingActivity
import javax.inject.Inject

/**
 * The launcher: shows the interstitial, then the onboarding on the first launch and the main
 * screen after that.
 */
class SplashScreenActivity : BaseActivity() {

    @Inject
    lateinit var interstitialAdHolder: InterstitialAdHolder
    @Inject
    lateinit var preferenceStore: PreferenceStore

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_splash_screen)
        interstitialAdHolder.adMobInterstitialAd = InterstitialAd(this)
        // InterstitialListener shows the ad once loaded; the next screen opens when it is closed
        // or could not be loaded.
        interstitialAdHolder.adMobInterstitialAd.adListener = InterstitialListener(interstitialAdHolder, object : AdListener() {
            override fun onAdClosed() {
                openNextScreen()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                openNextScreen()
            }
        })
        interstitialAdHolder.adMobInterstitialAd.loadAd(AdRequest.Builder().build())
    }

    private fun openNextScreen() {
        val onBoardingDone = preferenceStore.getBoolean(this, OnBoardingActivity.ONBOARDING_DONE, false)
        startActivity(Intent(this, if (onBoardingDone) MainActivity::class.java else OnBoardingActivity::class.java))
        finish()
    }
}
