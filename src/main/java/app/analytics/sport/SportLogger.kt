package app.analytics.sport

/**
 * Logger of the sports screen events, implemented by SportAnalytics.
 */
interface SportLogger {
    fun logSportOpened(sport: String)
}
