package app.error.exceptions

/**
 * Used to wrap another exception.
 */
class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
