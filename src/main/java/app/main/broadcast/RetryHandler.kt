package app.main.broadcast

import app.analytics.internalbroadcast.InternalBroadcastAnalytics
import fr.ralrovik.tv.ui.main.MainActivity

class RetryHandler(
    private val activity: MainActivity,
    private val requestCode: Int
) : (Throwable) -> Unit {
    /**
     * The Throwable is not inspected; every failure logs the same request code.
     */
    override fun invoke(it: Throwable) {
        (activity.mainAnalyticsLogger as InternalBroadcastAnalytics).logFailedToFindBroadcast(requestCode)
    }
}
