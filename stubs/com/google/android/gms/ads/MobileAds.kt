// Stand-in for Google Mobile Ads (play-services-ads, not served): MobileAds.initialize records the app id the
// app starts the SDK with; no ad network is reached.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {

    /** The app id given to the last initialize call, null before any. */
    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    fun initialize(context: Context, applicationCode: String) {
        appId = applicationCode
        Log.i("MobileAds", "initialized for $applicationCode in ${context.packageName}")
    }
}
