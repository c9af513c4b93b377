/*
 * Fixed event marking the start of a refund, tagged with the card dispute screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object RefundStartEvent : AnalyticsEvent {
    override val name = "refundStart"
    override val params = mapOf("screenName" to ScreenRoute.CARD_DISPUTE.path)
}
