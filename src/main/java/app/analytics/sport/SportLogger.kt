package app.analytics.sport

/**
 * Marker interface with no members; the logging method lives on SportAnalytics.
 */
interface SportLogger
