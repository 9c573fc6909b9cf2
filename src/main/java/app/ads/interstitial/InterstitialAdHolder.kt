package app.ads.interstitial

import android.content.Context
import g.g.b.c.a.h_2

class InterstitialAdHolder(private val context: Context) {
    /**
     * Must be assigned before first read; earlier reads throw (lateinit).
     */
    lateinit var adMobInterstitialAd: h_2
}
