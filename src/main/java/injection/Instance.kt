package injection

import org.koin.core.definition.BeanDefinition

/**
 * Holds what one definition has built; subclasses decide when [create] runs and what is kept.
 */
abstract class Instance<T>(val beanDefinition: BeanDefinition<T>) {

    abstract fun prepare(context: ResolutionContext)

    abstract fun <T> resolve(context: ResolutionContext): T

    abstract fun dispose()

    /**
     * Runs the definition in the context's scope with its parameters.
     */
    fun <T> create(context: ResolutionContext): T =
        beanDefinition.definition(context.scope!!, context.defaultParameters) as T
}
