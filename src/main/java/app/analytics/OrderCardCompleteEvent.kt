/*
 * Fixed event for a completed card order, tagged with the card reissue screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object OrderCardCompleteEvent : AnalyticsEvent {
    override val name = "orderCardComplete"
    override val params = mapOf("screenName" to ScreenRoute.CARDS_REISSUE.path)
}
