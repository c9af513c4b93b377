package app.network2

/**
 * A failure of the HTTP client itself (no response), as NetworkClientError reports it.
 */
abstract class NetworkError {
    abstract val debugDescription: String?
    abstract val cause: Throwable?
}
