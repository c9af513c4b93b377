/*
 * Reusable screenName pair for the my economy route, placed first in event parameter maps.
 */
package app.analytics

import app.navigation.ScreenRoute

object MyEconomyScreen {
    val myEconomyScreen = "screenName" to ScreenRoute.MY_ECONOMY.path
}
