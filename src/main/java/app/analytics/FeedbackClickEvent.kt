/*
 * Screen feedback event; the function argument is sent under the key type, beside the integer
 * scale.
 */
package app.analytics

import app.navigation.ScreenRoute

class FeedbackClickEvent(screenName: ScreenRoute, function: String, feedbackScale: Int) : AnalyticsEvent {
    override val name = "feedbackClick"
    override val params: Map<String, Any> = mapOf(
            "screenName" to screenName.path,
            "feedbackScale" to feedbackScale,
            "type" to function
    )
}
