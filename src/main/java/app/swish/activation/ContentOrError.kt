/*
 * Pairs an optional content value with an optional Int error code.
 */
package app.swish.activation

data class ContentOrError<T : Any?>(
    var content: T?,
    var error: Int? = null)
