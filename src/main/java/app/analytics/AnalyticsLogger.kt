/*
 * Contract for sinks that record a named event with optional string parameters.
 */
package app.analytics

interface AnalyticsLogger {

    fun logEvent(eventName: String, eventParams: Map<String, String>?)
}
