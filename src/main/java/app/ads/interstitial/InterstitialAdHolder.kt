/*
 * Wraps a platform interstitial ad that must be assigned before it is read.
 */
package app.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.InterstitialAd

class InterstitialAdHolder(private val context: Context) {
    lateinit var adMobInterstitialAd: InterstitialAd
}
