/*
 * Sold funds event; names are quoted and comma-joined, so [A, B] becomes 'A','B' and an empty list
 * gives ''.
 */
package app.analytics

import app.navigation.ScreenRoute

class FundSoldEvent(fundName: List<String>) : AnalyticsEvent {
    override val name = "fundSold"
    override val params = mapOf(
            "screenName" to ScreenRoute.SAVINGS_FUNDS_SELL.path,
            "fundName" to fundName.joinToString("','", "'", "'")
    )
}
