package app.di3

import kotlin.reflect.KClass

/**
 * Thin static entry point; every lookup goes through getKoin with an optional qualifier and
 * parameters.
 */
object ServiceLocator {

    @JvmStatic
    fun <T: Any> get(clazz: Class<T>): T {
        return resolve(clazz, qualifier = null, parameters = null)
    }

    @JvmStatic
    fun <T : Any> resolve(
        clazz: Class<T>,
        qualifier: gb.a_2? = null,
        parameters: (() -> fb.a_2)? = null,
    ): T {
        // The lookup below takes a KClass, so the Java class is converted first.
        val key = clazz.kotlin
        return resolveNotNull(key, qualifier, parameters)
    }

    private fun <T : Any> resolveNotNull(
        key: KClass<T>,
        qualifier: gb.a_2?,
        parameters: (() -> fb.a_2)?,
    ): T =
        getKoin().c(key, qualifier, parameters)
            ?: getKoin().c(key, qualifier, parameters)

    @JvmStatic
    fun getKoin() : ya.a_2 {
        return za.a_2.a().d()
    }
}
