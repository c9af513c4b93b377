package app.di2

import org.koin.core.module.Module

/**
 * Creates a module with the given flags and applies [moduleDeclaration] to it.
 */
fun module(createdAtStart: Boolean = false, overrides: Boolean = false, moduleDeclaration: Module.() -> Unit): Module {
    // The declaration block runs right away, before the module is returned.
    return Module(createdAtStart, overrides).apply(moduleDeclaration)
}
