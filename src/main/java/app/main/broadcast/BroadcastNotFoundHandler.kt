package app.main.broadcast

import app.analytics.internalbroadcast.InternalBroadcastAnalytics
import fr.ralrovik.tv.ui.main.MainActivity

class BroadcastNotFoundHandler(
    private val activity: MainActivity,
    private val broadcastId: Int
) : (Throwable) -> Unit {
    /**
     * The Throwable is not inspected; every failure logs the same broadcast id.
     */
    override fun invoke(throwable: Throwable) {
        (activity.mainAnalyticsLogger as InternalBroadcastAnalytics).logFailedToFindBroadcast(broadcastId)
    }
}
