/*
 * Refund signing event on the card dispute sign screen, carrying the given refund reason string.
 */
package app.analytics

import app.navigation.ScreenRoute

class RefundSignEvent(refundReason: String) : AnalyticsEvent {
    override val name = "refundSign"
    override val params = mapOf(
            "screenName" to ScreenRoute.CARD_DISPUTE_SIGN.path,
            "refundReason" to refundReason
    )
}
