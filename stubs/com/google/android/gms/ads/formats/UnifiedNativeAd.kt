// Stand-in for Google Mobile Ads (play-services-ads, not served): a native ad as AdLoader serves it,
// its texts (null when the ad has none), and the listener AdLoader hands it to.
package com.google.android.gms.ads.formats

class UnifiedNativeAd(
    val headline: String? = null,
    val advertiser: String? = null,
    val body: String? = null,
    val callToAction: String? = null
) {

    /** A plain ad holds no resources to release. */
    fun destroy() {}

    interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd)
    }
}
