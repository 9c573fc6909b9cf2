package app.ads.interstitial

import g.g.b.c.a.b_2

/**
 * Forwards each callback to delegate; with a null delegate they are dropped.
 */
class InterstitialListener(
    private val ad: InterstitialAdHolder,
    private val delegate: b_2?
) : b_2() {
    override fun a(code: Int) {
        delegate?.a(code)
    }

    override fun a() {
        delegate?.onAdClicked()
    }

    override fun d() {
        delegate?.d()
        // Runs after the delegate call; throws if adMobInterstitialAd was never assigned.
        ad.adMobInterstitialAd.a.b()
    }

    override fun e() {
        delegate?.e()
    }

    override fun onAdClicked() {
        delegate?.onAdClicked()
    }
}
