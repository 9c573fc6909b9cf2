/*
 * Builds a new interstitial holder for the given context on each call.
 */
package app.ads.factory

import android.content.Context
import app.ads.interstitial.InterstitialAdHolder

class InterstitialAdFactory {
    fun createInterstitial(context: Context) = InterstitialAdHolder(context)
}
