/*
 * Menu click event with the same two keys as the kebab menu event but a different event name.
 */
package app.analytics

import app.navigation.ScreenRoute

class MenuClickEvent(screenName: ScreenRoute, linkText: String) : AnalyticsEvent {
    override val name = "menuClick"
    override val params = mapOf(
            "screenName" to screenName.path,
            "linkText" to linkText
    )
}
