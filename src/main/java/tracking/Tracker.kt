package tracking

/**
 * One destination of analytics: an event with its parameters, or a screen view.
 */
interface Tracker {
    fun trackEvent(event: String, params: Map<String, Any>)

    fun trackScreen(event: String, screenName: String)
}
