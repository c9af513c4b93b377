/*
 * Contract for analytics events: an event name string plus a map of parameters keyed by string.
 */
package app.analytics

interface AnalyticsEvent {
    val name: String
    val params: Map<String, Any>
}
