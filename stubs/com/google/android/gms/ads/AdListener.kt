// Stand-in for Google Mobile Ads (play-services-ads, not served): the ad event callbacks the app's
// listeners override; every one does nothing unless overridden.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}
