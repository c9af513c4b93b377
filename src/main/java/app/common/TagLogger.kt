package app.common

import app.flow.Logger as LogWriter
import logging.Logger

/**
 * A Logger that uses a string tag for all input.
 */
class TagLogger(private val tag: String) : Logger {
    /**
     * Every message goes to LogWriter under the one tag given at construction.
     */
    override fun debug(message: String) {
        LogWriter.debug(tag, message)
    }

    override fun error(error: String) {
        LogWriter.error(tag, error)
    }
}
