/*
 * Logs a failed lookup of an internal broadcast by its numeric id through the shared mediator.
 */
package app.analytics.internalbroadcast

import app.analytics.AnalyticsMediator

class InternalBroadcastAnalytics(private val mediator: AnalyticsMediator) : InternalBroadcastLogger {

    fun logFailedToFindBroadcast(broadcastId: Int) {
        // The Int id is sent as text, so 42 becomes "42".
        mediator.logEvent(EVENT_FAILED_TO_FIND_INTERNAL_BROADCAST, mapOf(BROADCAST_ID_KEY to broadcastId.toString()))
    }

    private companion object {
        private const val BROADCAST_ID_KEY = "broadcast_id"
        /**
         * Same event name as the lookup failure in BroadcastAnalytics, but that one sends a
         * throwable key instead.
         */
        private const val EVENT_FAILED_TO_FIND_INTERNAL_BROADCAST = "failed_to_find_internal_broadcast"
    }
}
