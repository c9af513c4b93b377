/*
 * Fixed event for declining a microsave, tagged with the assignment signing receipt screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object MicrosaveDeclineEvent : AnalyticsEvent {
    override val name = "microsaveDecline"
    override val params = mapOf("screenName" to ScreenRoute.PAY_ASSIGNMENTS_SIGN_RECEIPT.path)
}
