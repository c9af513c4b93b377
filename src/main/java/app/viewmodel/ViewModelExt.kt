/*
 * Marks a Koin bean definition by storing isViewModel true in its properties.
 */
package app.viewmodel

import org.koin.core.definition.BeanDefinition

fun BeanDefinition<*>.setIsViewModel() {
    properties.set("isViewModel", true)
}
