package app.analytics.home

/**
 * Marker interface with no members; the logging methods live on HomeAnalytics.
 */
interface HomeLogger
