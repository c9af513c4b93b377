/*
 * Shared login-screen name pair that the login and carousel events put first in their params.
 */
package app.analytics

import app.navigation.ScreenRoute

object LoginScreenParams {
    val screenParam: Pair<String, String> = "screenName" to ScreenRoute.LOG_IN.path
}
