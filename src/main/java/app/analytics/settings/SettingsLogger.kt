package app.analytics.settings

/**
 * Marker interface with no members; the logging methods live on SettingsAnalytics.
 */
interface SettingsLogger
