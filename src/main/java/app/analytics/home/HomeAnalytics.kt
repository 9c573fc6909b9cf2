/*
 * Maps home-screen and toolbar actions to named events sent through the shared mediator. Changes
 * of day, hour section and chevron direction carry one string parameter each, while the live and
 * back clicks carry none.
 */
package app.analytics.home

import app.analytics.AnalyticsMediator

class HomeAnalytics(private val mediator: AnalyticsMediator) : HomeLogger {

    /**
     * The day string is passed as given and is not checked or formatted.
     */
    fun logDayChanged(day: String) {
        mediator.logEvent(EVENT_DAY_CHANGED, mapOf(DAY_OF_WEEK to day))
    }

    fun logHourSectionChanged(hourSection: String) {
        mediator.logEvent(EVENT_HOUR_SECTION_CHANGED, mapOf(HOUR_SECTION to hourSection))
    }

    fun logChevronChanged(direction: String) {
        mediator.logEvent(EVENT_CHEVRON_CLICKED, mapOf(CHEVRON_DIRECTION to direction))
    }

    fun logLiveClicked() {
        // Null parameters mean the event is sent with the name alone.
        mediator.logEvent(EVENT_LIVE_CLICKED, null)
    }

    fun logBackClicked() {
        mediator.logEvent(EVENT_BACK_CLICKED, null)
    }

    private companion object {
        private const val EVENT_DAY_CHANGED = "home_day_changed"
        private const val EVENT_HOUR_SECTION_CHANGED = "home_hour_section"
        /**
         * The toolbar events use a toolbar_ prefix, unlike the home_ prefix of the other events
         * here.
         */
        private const val EVENT_CHEVRON_CLICKED = "toolbar_chevron"
        private const val EVENT_LIVE_CLICKED = "home_live"
        private const val EVENT_BACK_CLICKED = "toolbar_back"

        private const val DAY_OF_WEEK = "day_of_week"
        private const val HOUR_SECTION = "hour_section"
        private const val CHEVRON_DIRECTION = "chevron_direction"
    }
}
