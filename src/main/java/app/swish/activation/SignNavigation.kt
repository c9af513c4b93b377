/*
 * Sealed navigation outcomes: move forward or back by a step, or finish with the application.
 */
package app.swish.activation

import se.velvivio.api.domain.SwishApplication

sealed class SignNavigation {
    data class GoToNextPage(val step: Int) : SignNavigation()
    data class GoToPreviousPage(val step: Int) : SignNavigation()
    data class Done(val swishApplication: SwishApplication) : SignNavigation()
}
