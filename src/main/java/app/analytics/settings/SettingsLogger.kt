package app.analytics.settings

/**
 * Logger of the settings screen events, implemented by SettingsAnalytics.
 */
interface SettingsLogger {
    fun logTvShowDisplayed(tvShowDisplayed: Boolean)
    fun forwardEvent(eventName: String, eventParams: Map<String, String>?)
}
