package app.scope

/**
 * The Koin scope the definitions resolve their dependencies from.
 */
typealias Instance = org.koin.core.scope.Scope
