/*
 * Fans each event out to every logger in its set, passing name and parameters unchanged.
 */
package app.analytics

class AnalyticsMediator(private val analyticsLoggers: Set<AnalyticsLogger>) : AnalyticsLogger {

    override fun logEvent(eventName: String, eventParams: Map<String, String>?) {
        // Set iteration order decides call order, and a throwing logger stops the rest.
        analyticsLoggers.forEach { logger ->
            logger.logEvent(eventName, eventParams)
        }
    }
}
