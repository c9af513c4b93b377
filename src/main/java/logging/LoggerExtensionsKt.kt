package logging

/**
 * Log string that is constructed through a LogBuffer.
 */
inline fun Logger.logDebug(message: LogBuffer.() -> Unit) {
    val buffer = LogBuffer()
    // Runs the builder on a fresh local buffer, so each log call starts empty.
    message(buffer)
    debug("$buffer")
    buffer.clear()
}

/**
 * Log string that is constructed through a LogBuffer.
 */
inline fun Logger.logError(error: LogBuffer.() -> Unit) {

    val buffer = LogBuffer()
    error(buffer)
    // Given a String, this call is Logger.error, not the builder lambda.
    error("$buffer")
    buffer.clear()
}
