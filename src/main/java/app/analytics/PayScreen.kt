/*
 * Reusable screenName pair for the pay route, shared by pay-screen events such as bundle signing.
 */
package app.analytics

import app.navigation.ScreenRoute

object PayScreen {
    val payScreen = "screenName" to ScreenRoute.PAY.path
}
