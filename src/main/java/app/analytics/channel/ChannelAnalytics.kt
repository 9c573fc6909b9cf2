/*
 * Sends a channel-open event with the channel name through the shared mediator.
 */
package app.analytics.channel

import app.analytics.AnalyticsMediator

/**
 * ChannelLogger adds no members, so openChannel is reached only through this class.
 */
class ChannelAnalytics(private val mediator: AnalyticsMediator) : ChannelLogger {

    fun openChannel(channelName: String) {
        // The name is logged under the channel_name key.
        mediator.logEvent(EVENT_CHANNEL_OPEN, mapOf(CHANNEL_NAME to channelName))
    }

    private companion object {
        private const val EVENT_CHANNEL_OPEN = "channel_open"
        private const val CHANNEL_NAME = "channel_name"
    }
}
