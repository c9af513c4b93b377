/*
 * Fixed event for a completed card activation, tagged with the activation receipt screen's path.
 */
package app.analytics

import app.navigation.ScreenRoute

object ActivateCardCompleteEvent : AnalyticsEvent {
    override val name = "activateCardComplete"
    override val params = mapOf("screenName" to ScreenRoute.CARDS_ACTIVATE_RECEIPT.path)
}
