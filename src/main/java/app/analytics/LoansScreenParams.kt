/*
 * Supplies the loans route's screen-name pair, for spreading into analytics event params.
 */
package app.analytics

import app.navigation.ScreenRoute

object LoansScreenParams {
    val screenParam: Pair<String, String> = "screenName" to ScreenRoute.LOANS.path
}
