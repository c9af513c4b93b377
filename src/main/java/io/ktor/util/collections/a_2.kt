@file:JvmName("a_2")

package io.ktor.util.collections

import config.FeatureFlags

/**
 * Creates a list holding [values]; a [b_2] when shared lists are enabled, an [ArrayList] otherwise.
 */
inline fun <T> a(vararg values: T): MutableList<T> = if (FeatureFlags.isSharedListEnabled) {
    b_2<T>().also { it.addAll(values) }
} else {
    // Presized to values.size so the adds never resize the list.
    ArrayList<T>(values.size).also { list -> values.forEach { list.add(it) } }
}
