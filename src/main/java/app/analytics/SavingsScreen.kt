/*
 * Reusable screenName pair for the savings route, spread into event parameter maps.
 */
package app.analytics

import app.navigation.ScreenRoute

object SavingsScreen {
    val savingsScreen = "screenName" to ScreenRoute.SAVINGS.path
}
