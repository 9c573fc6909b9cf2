// Stand-in for Google Mobile Ads (play-services-ads, not served): the interstitial ad type the app's ad holder keeps.
// loadAd reaches no ad network: the "ad" is a plain full-screen "Ad" placeholder, reported loaded on the main
// thread; show() opens it as a dialog, and closing it (a tap or back) reports onAdClosed.
package com.google.android.gms.ads

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

class InterstitialAd(val context: Context) {

    var adListener: AdListener? = null

    /** True between the load callback and show(). */
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setOnDismissListener { adListener?.onAdClosed() }
        dialog.show()
        adListener?.onAdOpened()
    }
}
