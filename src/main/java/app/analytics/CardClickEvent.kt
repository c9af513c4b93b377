/*
 * Card tap event: the screen path and card text always go in; the link and destination are added
 * only when given.
 */
package app.analytics

import app.navigation.ScreenRoute

class CardClickEvent(
        screenName: ScreenRoute,
        cardTitle: String,
        outboundLink: String? = null,
        destinationScreenName: ScreenRoute? = null
) : AnalyticsEvent {
    override val name = "cardClick"
    override val params: Map<String, String> = mutableMapOf<String, String>(
            "screenName" to screenName.path, "cardText" to cardTitle
    ).apply {
        // A null optional adds no key, so CardClickEvent(route, "Loans") yields just screenName
        // and cardText.
        outboundLink?.let { put("outboundLink", it) }
        destinationScreenName?.let { put("destinationScreenName", it.path) }
    }
}
