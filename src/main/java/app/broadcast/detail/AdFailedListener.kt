/*
 * On a failed native ad load, hides the fragment's ad view and logs the error code to analytics.
 */
package app.broadcast.detail

import android.view.View
import com.google.android.gms.ads.AdListener

class AdFailedListener(private val fragment: BroadcastDetailFragment) : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        fragment.getAdNativeView().visibility = View.GONE
        fragment.broadcastDetailAnalyticsLogger.logAdFailedToLoad(errorCode)
    }
}
