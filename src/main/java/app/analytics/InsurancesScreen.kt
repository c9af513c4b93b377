/*
 * Reusable screenName pair for the insurances route, spread into event parameter maps.
 */
package app.analytics

import app.navigation.ScreenRoute

object InsurancesScreen {
    val insurancesScreen = "screenName" to ScreenRoute.INSURANCES.path
}
