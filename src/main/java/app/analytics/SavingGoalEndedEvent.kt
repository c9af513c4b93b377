/*
 * Fixed event for ending a saving goal, tagged with the saving goal edit screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object SavingGoalEndedEvent : AnalyticsEvent {
    override val name = "savingGoalEnded"
    override val params = mapOf("screenName" to ScreenRoute.SAVINGS_GOAL_EDIT.path)
}
