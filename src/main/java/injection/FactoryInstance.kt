/*
 * Builds a new object on every resolve and keeps none of them. For this reason dispose passes null
 * to the bean's onClose callback.
 */
package injection

import org.koin.core.definition.BeanDefinition

class FactoryInstance<T>(beanDefinition: BeanDefinition<T>) :
    Instance<T>(beanDefinition) {

    override fun prepare(context: ResolutionContext) {
        // nothing
    }

    override fun <T> resolve(context: ResolutionContext): T = create(context)

    override fun dispose() {
        beanDefinition.onClose?.invoke(null)
    }
}
