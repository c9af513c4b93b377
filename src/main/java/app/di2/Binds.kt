package app.di2

import org.koin.core.definition.BeanDefinition
import kotlin.reflect.KClass

/**
 * Adds the given [classes] to the types bound by this definition.
 */
fun BeanDefinition<*>.bindClasses(classes: Array<KClass<*>>): BeanDefinition<*> {
    // Modifies this definition in place and returns the same instance, so calls can be chained.
    secondaryTypes.addAll(classes)
    return this
}
