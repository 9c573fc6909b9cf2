// Stand-in for Google Mobile Ads (play-services-ads, not served): the native-ad loader. loadAd
// answers on the main thread, as the SDK does: a plain ad to the native-ad listener, or, while
// `failure` holds an error code, that failure to the ad listener; no ad network is reached.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdLoader private constructor(
    private val nativeAdListener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener?,
    private val adListener: AdListener?
) {

    fun loadAd(request: AdRequest) {
        val errorCode = failure
        Handler(Looper.getMainLooper()).post {
            if (errorCode != null) {
                adListener?.onAdFailedToLoad(errorCode)
            } else {
                nativeAdListener?.onUnifiedNativeAdLoaded(UnifiedNativeAd(headline = "Ad"))
            }
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var nativeAdListener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forUnifiedNativeAd(listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener): Builder =
            apply { nativeAdListener = listener }

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun build(): AdLoader = AdLoader(nativeAdListener, adListener)
    }

    companion object {
        /** The error code every load fails with (e.g. 3, no fill); null, the default, serves a plain ad. */
        @JvmStatic
        var failure: Int? = null
    }
}
