/*
 * Button click event for the new transfer button, sending a fixed Swedish button text along with
 * the screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

class NewTransferButtonClickEvent(screenName: ScreenRoute) : AnalyticsEvent {
    override val name = "buttonClick"
    override val params = mapOf(
            "screenName" to screenName.path, "buttonText" to "ny överföring"
    )
}
