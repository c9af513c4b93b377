/*
 * Sealed root of the detail states, so when-checks over them stay exhaustive.
 */
package app.recipients

sealed class DetailState
