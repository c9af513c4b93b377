/*
 * Bundles the container, a scope that defaults to its root scope, and parameters computed once at
 * construction, or empty ones when no provider is given.
 */
package injection

import org.koin.core.Koin
import di.empty
import di.ParameterValues

class ResolutionContext(
    val koin: Koin? = null,
    val scope: app.scope.Instance? = koin?.rootScope,
    private val provider: (() -> ParameterValues)? = null
) {
    val defaultParameters = provider?.invoke() ?: empty()
}
