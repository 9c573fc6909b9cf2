/*
 * Forwards each ad callback to an optional delegate listener, and shows the held interstitial as
 * soon as it finishes loading.
 */
package app.ads.interstitial

import com.google.android.gms.ads.AdListener

class InterstitialListener(
    private val ad: InterstitialAdHolder,
    private val delegate: AdListener?
) : AdListener() {
    override fun onAdFailedToLoad(code: Int) {
        delegate?.onAdFailedToLoad(code)
    }

    override fun onAdClosed() {
        delegate?.onAdClosed()
    }

    /**
     * The delegate is told first; show then reads the lateinit ad, which throws if it was never
     * assigned.
     */
    override fun onAdLoaded() {
        delegate?.onAdLoaded()
        ad.adMobInterstitialAd.show()
    }

    override fun onAdOpened() {
        delegate?.onAdOpened()
    }

    override fun onAdClicked() {
        delegate?.onAdClicked()
    }
}
