// Stand-in for Google Mobile Ads (play-services-ads, not served): the ad request the app builds with
// AdRequest.Builder().build() and hands to AdView.loadAd; it carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
