/*
 * Fixed event for a completed card block, tagged with the card-block screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object BlockCardCompleteEvent : AnalyticsEvent {
    override val name = "blockCardComplete"
    override val params = mapOf("screenName" to ScreenRoute.CARDS_BLOCK.path)
}
