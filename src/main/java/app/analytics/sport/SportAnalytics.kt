/*
 * Sends a sport-open event carrying the given sport name through the shared mediator.
 */
package app.analytics.sport

import app.analytics.AnalyticsMediator

class SportAnalytics(private val mediator: AnalyticsMediator) : SportLogger {

    override fun logSportOpened(sport: String) {
        mediator.logEvent(EVENT_SPORT_OPENED, mapOf(SPORT_NAME to sport))
    }

    private companion object {
        private const val EVENT_SPORT_OPENED = "sport_open"
        private const val SPORT_NAME = "sport_name"
    }
}
