package app.analytics.channel

import app.analytics.AnalyticsMediator

class ChannelAnalytics(private val mediator: AnalyticsMediator) : ChannelLogger {

    fun openChannel(sport: String) {
        // The sport string is logged under the channel_name key.
        mediator.logEvent(EVENT_CHANNEL_OPEN, mapOf(CHANNEL_NAME to sport))
    }

    private companion object {
        private const val EVENT_CHANNEL_OPEN = "channel_open"
        private const val CHANNEL_NAME = "channel_name"
    }
}
