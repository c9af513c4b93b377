/*
 * Fixed event for performing a microsave, tagged with the assignment signing receipt screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object MicrosavePerformEvent : AnalyticsEvent {
    override val name = "microsavePerform"
    override val params = mapOf("screenName" to ScreenRoute.PAY_ASSIGNMENTS_SIGN_RECEIPT.path)
}
