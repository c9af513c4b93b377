/*
 * Outbound link event; the externalLink argument is sent under the key outboundLink, along with
 * the screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

class OutboundLinkClickEvent(screenName: ScreenRoute, externalLink: String) : AnalyticsEvent {
    override val name = "outboundLinkClick"
    override val params = mapOf(
            "screenName" to screenName.path, "outboundLink" to externalLink
    )
}
