/*
 * Fixed event for completing a monthly saving, tagged with the monthly savings edit screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object MonthlySavingCompleteEvent : AnalyticsEvent {
    override val name = "monthlySavingComplete"
    override val params = mapOf("screenName" to ScreenRoute.SAVINGS_FUNDS_MONTHLY_SAVINGS_EDIT.path)
}
