package app.common

/**
 * Sealed class for error message receivers.
 * @param message String error message.
 */
sealed class ErrorMessage(val message: String) {
    /**
     * Plain error message.
     * @param message String error message.
     */
    class PlainErrorMessage(message: String) : ErrorMessage(message)

    /**
     * Error message with exception.
     * @param message Error message string.
     * @param cause Original error.
     */
    class ErrorWithCause(message: String, val cause: Throwable?) : ErrorMessage(message)
}
