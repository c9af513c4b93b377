/*
 * Looks up objects in the global Koin container; get and resolve both end in Koin's get, with an
 * optional qualifier and parameters.
 */
package app.di3

import kotlin.reflect.KClass

object ServiceLocator {

    @JvmStatic
    fun <T: Any> get(clazz: Class<T>): T {
        return resolve(clazz, qualifier = null, parameters = null)
    }

    @JvmStatic
    fun <T : Any> resolve(
        clazz: Class<T>,
        qualifier: org.koin.core.qualifier.Qualifier? = null,
        parameters: (() -> org.koin.core.parameter.DefinitionParameters)? = null,
    ): T {
        return resolveNotNull(clazz.kotlin, qualifier, parameters)
    }

    private fun <T : Any> resolveNotNull(
        key: KClass<T>,
        qualifier: org.koin.core.qualifier.Qualifier?,
        parameters: (() -> org.koin.core.parameter.DefinitionParameters)?,
    ): T =
        getKoin().get(key, qualifier, parameters)

    @JvmStatic
    fun getKoin() : org.koin.core.Koin {
        // Koin must be started before any lookup, or the global context has no instance to return.
        return org.koin.core.context.GlobalContext.get().koin
    }
}
