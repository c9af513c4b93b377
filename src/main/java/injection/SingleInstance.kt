/*
 * Creates one object on the first resolve and returns it on later calls. dispose hands it to the
 * bean's onClose callback and clears it, so the next resolve builds a new one.
 */
package injection

import org.koin.core.definition.BeanDefinition

class SingleInstance<T>(beanDefinition: BeanDefinition<T>) :
    Instance<T>(beanDefinition) {

    private var instance: T? = null

    override fun prepare(context: ResolutionContext) {
        // nothing
    }

    override fun <T> resolve(context: ResolutionContext): T {
        if (instance == null) {
            instance = create(context)
        }
        return instance as? T ?: error("Single instance created couldn't return value")
    }

    override fun dispose() {
        beanDefinition.onClose?.invoke(instance)
        instance = null
    }
}
