package app.broadcast.detail

import android.view.View
import app.analytics.broadcast.BroadcastAnalytics
import g.g.b.c.a.b_2

class AdFailedListener(private val fragment: BroadcastDetailFragment) : b_2() {

    /**
     * On failure the ad view is removed from the layout and the error code is logged.
     */
    override fun a(errorCode: Int) {
        fragment.getAdNativeView().visibility = View.GONE
        (fragment.broadcastDetailAnalyticsLogger as BroadcastAnalytics).logAdFailedToLoad(errorCode)
    }
}
