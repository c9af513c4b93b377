package app.di2

import registration.a_2

/**
 * Creates a module with the given flags and applies [moduleDeclaration] to it.
 */
fun module(createdAtStart: Boolean = false, overrides: Boolean = false, moduleDeclaration: a_2.() -> Unit): a_2 {
    // The declaration block runs right away, before the module is returned.
    return a_2(createdAtStart, overrides).apply(moduleDeclaration)
}
