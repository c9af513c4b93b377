/*
 * Fixed event for removing a monthly saving, tagged with the monthly savings details screen path
 * rather than the edit screen.
 */
package app.analytics

import app.navigation.ScreenRoute

object MonthlySavingRemoveEvent : AnalyticsEvent {
    override val name = "monthlySavingRemove"
    override val params = mapOf("screenName" to ScreenRoute.SAVINGS_FUNDS_MONTHLY_SAVINGS_DETAILS.path)
}
