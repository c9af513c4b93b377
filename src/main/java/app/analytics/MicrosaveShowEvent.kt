/*
 * Fixed event for showing a microsave, tagged with the assignment signing receipt screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object MicrosaveShowEvent : AnalyticsEvent {
    override val name = "microsaveShow"
    override val params = mapOf("screenName" to ScreenRoute.PAY_ASSIGNMENTS_SIGN_RECEIPT.path)
}
