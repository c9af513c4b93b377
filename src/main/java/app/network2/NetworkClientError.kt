/*
 * Network error with an optional debug description and cause, both defaulting null.
 */
package app.network2

data class NetworkClientError(
    override val debugDescription: String? = null,
    override val cause: Throwable? = null
) : NetworkError()
