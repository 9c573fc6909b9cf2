/*
 * Turns broadcast-detail actions into named events with string parameters and sends them all
 * through the shared AnalyticsMediator, which fans them out to its loggers. Every method builds
 * its parameter map fresh and converts non-string values with toString before sending.
 */
package app.analytics.broadcast

import app.analytics.AnalyticsMediator

class BroadcastAnalytics(private val mediator: AnalyticsMediator) : BroadcastAnalyticsLogger {

    /**
     * Exposes the same mediator it logs through, so callers can send other events to the same
     * loggers.
     */
    val analytics: AnalyticsMediator get() = mediator

    fun openBroadcastDetail(broadcastId: String) {
        mediator.logEvent(EVENT_BROADCAST_OPENED, mapOf(BROADCAST_ID to broadcastId))
    }

    fun logAdFailedToLoad(errorCode: Int) {
        // The Int error code is sent as its decimal text, for example 3 becomes "3".
        mediator.logEvent(EVENT_AD_FAILED_TO_LOAD, mapOf("ad_failed_to_load" to errorCode.toString()))
    }

    fun logFindBroadcastFailed(throwable: Throwable) {
        // The parameter holds Throwable.toString, which is the class name plus the message, not a
        // stack trace.
        mediator.logEvent(EVENT_FAILED_TO_FIND_INTERNAL_BROADCAST, mapOf(THROWABLE to throwable.toString()))
    }

    fun logBellScheduled(broadcastId: String, scheduled: Boolean) {
        // The flag becomes "true" or "false" next to the broadcast id.
        val eventParams: MutableMap<String, String> = mutableMapOf(
                BROADCAST_ID to broadcastId,
                "broadcast_notification_scheduled" to scheduled.toString()
        )
        mediator.logEvent(EVENT_BROADCAST_BELL, eventParams)
    }

    private companion object {
        private const val EVENT_BROADCAST_OPENED = "broadcast_detail_opened"
        private const val EVENT_AD_FAILED_TO_LOAD = "broadcast_detail_ad_failed_to_load"
        private const val EVENT_FAILED_TO_FIND_INTERNAL_BROADCAST = "failed_to_find_internal_broadcast"

        /**
         * The bell event reuses the same broadcast_id key as the opened event.
         */
        private const val EVENT_BROADCAST_BELL = "broadcast_detail_bell"
        private const val BROADCAST_ID = "broadcast_id"
        private const val THROWABLE = "throwable"
    }
}
