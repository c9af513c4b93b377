/*
 * Fixed event for pausing a saving goal, tagged with the saving goal edit screen path.
 */
package app.analytics

import app.navigation.ScreenRoute

object SavingGoalPausedEvent : AnalyticsEvent {
    override val name = "savingGoalPaused"
    override val params = mapOf("screenName" to ScreenRoute.SAVINGS_GOAL_EDIT.path)
}
