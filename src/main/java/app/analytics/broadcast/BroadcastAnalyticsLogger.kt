package app.analytics.broadcast

/**
 * Marker interface with no members; the logging methods live on BroadcastAnalytics.
 */
interface BroadcastAnalyticsLogger
