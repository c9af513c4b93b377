/*
 * Holds a Koin scope registry and a root scope. Dependencies are resolved through the root scope,
 * createScope registers a scope instance by id, and close closes only the root scope.
 */
package app.inject

import kotlin.reflect.KClass

class AppKoin {
    val scopes = org.koin.core.registry.ScopeRegistry()

    init {
        org.koin.core.registry.BeanRegistry()
    }

    /**
     * Declared after the init block, so it is created only after org.koin.core.registry.BeanRegistry() has run.
     */
    val rootScope: org.koin.core.scope.Scope = org.koin.core.scope.Scope("-Root-", true, this)

    fun close() {
        rootScope.close()
    }

    fun createScope(scopeId: String) {
        scopes.createScopeInstance(scopeId)
    }

    fun <T> resolve(
        clazz: KClass<*>,
        qualifier: org.koin.core.qualifier.Qualifier?,
        parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
    ): T = rootScope.get(clazz, qualifier, parameters)
}
