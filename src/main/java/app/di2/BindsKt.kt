package app.di2

import ab.b_2
import kotlin.reflect.KClass

/**
 * Adds the given [classes] to the types bound by this definition.
 */
fun b_2<*>.bindClasses(classes: kotlin.collections.Array<KClass<*>>): b_2<*> {
    // Modifies this definition in place and returns the same instance, so calls can be chained.
    l().addAll(classes)
    return this
}
