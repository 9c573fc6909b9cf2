// Stand-in for Google Mobile Ads (play-services-ads, not served): a banner view. loadAd shows a
// plain grey "Ad" placeholder instead of an ad; no ad network is reached.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** True while paused, between pause() and the next loadAd. */
    var isPaused = false
        private set

    fun loadAd(request: AdRequest) {
        isPaused = false
        if (childCount == 0) {
            setBackgroundColor(Color.LTGRAY)
            addView(TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun pause() {
        isPaused = true
    }
}
