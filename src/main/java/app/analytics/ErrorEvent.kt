/*
 * Error message event; if errorTopic is omitted, the literal string undefined is sent as the
 * topic.
 */
package app.analytics

class ErrorEvent(errorMessage: String, errorTopic: String = "undefined") : AnalyticsEvent {
    override val name = "errorMessage"
    override val params = mapOf(
            "errorMessage" to errorMessage,
            "errorTopic" to errorTopic
    )
}
