// Stand-in for Google Mobile Ads (play-services-ads, not served): the interstitial ad type the app's ad holder keeps.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(val context: Context)
