/*
 * Possible destinations after launch: LoginRoute carries an optional info message and StartRoute
 * an optional deep link, and each prints in a short form.
 */
package launch

import se.velvivio.ui.launch.LaunchDestination

sealed class LaunchRoute {
    object OnboardingRoute : LaunchRoute()
    object AppNewsRoute : LaunchRoute()
    data class LoginRoute(val infoMessage: String?) : LaunchRoute() {
        override fun toString() = "Login(infoMessage=$infoMessage)"
    }
    data class StartRoute(val deepLink: LaunchDestination?) : LaunchRoute() {
        override fun toString() = "Start(deepLink=$deepLink)"
    }
}
