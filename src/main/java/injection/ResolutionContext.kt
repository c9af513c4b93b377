package injection

import org.koin.core.Koin
import di.empty
import di.ParameterValues

class ResolutionContext(
    val parameters: Koin? = null,
    val scope: app.scope.Instance? = parameters?.rootScope,
    private val provider: (() -> ParameterValues)? = null
) {
    /**
     * Evaluated once at construction; empty when no provider is given.
     */
    val defaultParameters = provider?.invoke() ?: empty()
}
