/*
 * Fixed event for changing a monthly saving, tagged with the monthly savings edit screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object MonthlySavingChangeEvent : AnalyticsEvent {
    override val name = "monthlySavingChange"
    override val params = mapOf("screenName" to ScreenRoute.SAVINGS_FUNDS_MONTHLY_SAVINGS_EDIT.path)
}
