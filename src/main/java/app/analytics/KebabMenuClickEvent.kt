/*
 * Kebab menu click event carrying the screen path and the tapped link's text.
 */
package app.analytics

import app.navigation.ScreenRoute

class KebabMenuClickEvent(screenName: ScreenRoute, linkText: String) : AnalyticsEvent {
    override val name = "kebabMenuClick"
    override val params = mapOf(
            "screenName" to screenName.path,
            "linkText" to linkText
    )
}
