/*
 * Sends settings events through the shared mediator. The TV-show flag goes out as "true" or
 * "false", and forwardEvent sends any other event as given.
 */
package app.analytics.settings

import app.analytics.AnalyticsMediator

class SettingsAnalytics(private val mediator: AnalyticsMediator) : SettingsLogger {

    override fun logTvShowDisplayed(tvShowDisplayed: Boolean) {
        mediator.logEvent(EVENT_TV_SHOW_DISPLAYED, mapOf(TV_SHOW_DISPLAYED to tvShowDisplayed.toString()))
    }

    /**
     * Nothing is added or checked, so the caller picks the event name and keys.
     */
    override fun forwardEvent(eventName: String, eventParams: Map<String, String>?) {
        mediator.logEvent(eventName, eventParams)
    }

    private companion object {
        private const val EVENT_TV_SHOW_DISPLAYED = "settings_display_tv_show"
        private const val TV_SHOW_DISPLAYED = "tv_show_displayed"
    }
}
